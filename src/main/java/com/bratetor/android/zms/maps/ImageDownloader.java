/*
 * A thread that fetches one URL over HTTPS with GET and writes the response body to savePath
 * through StreamSaver. The caller sets url and savePath before start and reads success once the
 * thread ends. A non-200 response or an IOException leaves success false, and the connection is
 * always disconnected in finally.
 */
package com.bratetor.android.zms.maps;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import network.ConnectionSetup;

class ImageDownloader extends Thread
{
	public String url = null;
	public String savePath = null;
	public boolean success = false;
	
	public ImageDownloader()
	{
	}
	
	@Override
	public void run()
	{
		HttpsURLConnection connection = null;
        
        try {
			URLConnection urlConnection = new URL(this.url).openConnection();
			// ConnectionSetup is applied before the method is set and before connecting.
			ConnectionSetup.apply(urlConnection);
			connection = (HttpsURLConnection) urlConnection;
			
			connection.setRequestMethod("GET");
			
			connection.connect();
	        
			int rspCode = connection.getResponseCode();
			// Any status other than 200 returns early and leaves success false.
			if (rspCode != HttpsURLConnection.HTTP_OK) {
				connection.getResponseMessage();
				return;
			}
			
			InputStream is = connection.getInputStream();
			if (is != null)
			{
				success = StreamSaver.save(is, savePath);
			}
	        
        } catch (IOException e) {
			e.getMessage();
			e.printStackTrace();
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}
}
