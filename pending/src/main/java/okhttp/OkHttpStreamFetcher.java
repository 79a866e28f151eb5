/*
 * Glide data fetcher that downloads a GlideUrl with OkHttp and gives Glide the response body as a
 * length-checked InputStream. loadData builds a request carrying the URL's headers, stores the
 * Call so cancel can reach it, and enqueues it. The asynchronous callback stores the body and the
 * wrapped stream in fields, and cleanup later closes both. Results and failures reach Glide only
 * through the DataCallback passed to loadData.
 */
package okhttp;

import android.util.Log;

import androidx.activity.m_2Library;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpStreamFetcher implements DataFetcher<InputStream> {
    /**
     * Set only when the response is successful; cleanup closes it.
     */
    public ContentLengthInputStream stream;
    /**
     * Stored for every response, successful or not, so cleanup can close it in both cases.
     */
    public ResponseBody responseBody;
    public final Call.Factory callFactory;
    /**
     * Volatile so that cancel, on whatever thread calls it, sees the Call stored by loadData; null
     * until loadData runs.
     */
    public volatile Call call;
    public final GlideUrl glideUrl;

    public OkHttpStreamFetcher(Call.Factory callFactory, GlideUrl glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    @Override
    public final void loadData(Priority priority, final DataFetcher.DataCallback<? super InputStream> callback) {
        final Request.Builder requestBuilder = new Request.Builder().url(this.glideUrl.toStringUrl());
        // Every header in the GlideUrl is copied onto the request.
        for (Map.Entry<String, String> entry : this.glideUrl.getHeaders().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            requestBuilder.addHeader(key, value);
        }
        final Request request = requestBuilder.build();
        // The call is stored before it is enqueued, so a cancel that arrives while the request is
        // in flight can reach it.
        this.call = this.callFactory.newCall(request);
        this.call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                OkHttpStreamFetcher.this.responseBody = response.body();
                if (response.isSuccessful()) {
                    long contentLength = OkHttpStreamFetcher.this.responseBody.contentLength();
                    OkHttpStreamFetcher okHttpStreamFetcher = OkHttpStreamFetcher.this;
                    // Wrapping the body stream with its declared length lets reads fail if the
                    // stream ends before that many bytes arrive.
                    okHttpStreamFetcher.stream = (ContentLengthInputStream) ContentLengthInputStream.obtain(okHttpStreamFetcher.responseBody.byteStream(), contentLength);
                    callback.onDataReady(OkHttpStreamFetcher.this.stream);
                    return;
                }
                // A status outside 2xx becomes an HttpException with the status code and message;
                // the body is not read.
                callback.onLoadFailed(new HttpException(response.message(), response.code(), null));
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is
                // enabled for this tag.
                if (Log.isLoggable("OkHttpFetcher", 3)) {
                    Log.d("OkHttpFetcher", "OkHttp failed to obtain result", e);
                }
                callback.onLoadFailed(e);
            }
        });
    }

    @Override
    public final void cleanup() {
        // An IOException from closing the stream is ignored so the body below is still closed.
        try {
            if (this.stream != null) {
                this.stream.close();
            }
        } catch (IOException e) {
        }
        if (this.responseBody != null) {
            this.responseBody.close();
        }
    }

    @Override
    public final void cancel() {
        // The volatile field is read once, so the null check and both uses below see the same
        // Call.
        Call currentCall = this.call;
        if (currentCall != null) {
            // The call is passed to m_2Library.handleCancelledCall before OkHttp cancels it.
            m_2Library.handleCancelledCall(currentCall);
            currentCall.cancel();
        }
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public final DataSource getDataSource() {
        // REMOTE tells Glide the data came over the network.
        return DataSource.REMOTE;
    }
}
