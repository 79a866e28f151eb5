package callback;

import android.view.View;

/** Click listener of a binding: hands the click on to the binding with the id of the view's source. */
public final class ItemClickHandler implements View.OnClickListener {
    public interface OnItemClickListener {
        void onItemClick(int sourceId);
    }

    public final OnItemClickListener mListener;
    public final int mSourceId;

    public ItemClickHandler(OnItemClickListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener.onItemClick(mSourceId);
    }
}
