/*
 * Runs one HTTP call on a thread started by RequestQueue and reports through an Android Handler
 * with message codes: 0 when it starts, 2 with the response text or, for method 4, a decoded
 * Bitmap, and 1 with the exception on failure. The method field picks GET for 0, POST for 1, PUT
 * of body for 2, DELETE for 3 and an image GET for 4; postForm sets up a POST and enqueues it.
 * Once notifications are off, result and error messages are dropped but the start message is still
 * sent. Each run ends by telling the queue it finished so a pending request can start.
 */
package com.rentezo.hextacy.lite.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public final class HttpRequest implements Runnable {
	private HttpClient client;
	private Handler handler;
	private String url;
	private UrlEncodedFormEntity formEntity;
	private int method;
	private String body;
	private Boolean notifyEnabled;
	
	public HttpRequest(Handler reportTo) {
		handler = reportTo;
		notifyEnabled = true;
	}

	/**
	 * new Handler() binds to the calling thread's Looper, so this constructor needs a thread that
	 * has one.
	 */
	public HttpRequest() {
		this(new Handler());
	}
	
	/**
	 * Reads the whole body with the platform default charset and joins lines without their line
	 * breaks, so two lines "a" and "b" arrive as "ab".
	 */
	private void readEntity(HttpEntity entity) throws IOException {
		BufferedReader in;
		String text = "";
		in = new BufferedReader (new InputStreamReader (entity.getContent()));
		String line;
		while ((line = in.readLine()) != null) {
			text += line;
		}
		
		Message message = Message.obtain(handler, 2, text);
		if (notifyEnabled) {				
			handler.sendMessage(message); 
		}
	}
	
	public final void setNotifyEnabled(Boolean value) { 
		notifyEnabled = value;
	}
	
	/**
	 * When sequential is false and requests are running, those requests are silenced first so only
	 * this one reports. The pairs are form-encoded as UTF-8.
	 */
	public final void postForm(String url, List pairs, Boolean sequential) {
		
		if (!sequential) {
			if (RequestQueue.getInstance().isBusy()) {
				RequestQueue.getInstance().cancelAll();
			}
		}
		
		method = 1;
		this.url = url;
		try {
			formEntity = new UrlEncodedFormEntity(pairs, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		RequestQueue.getInstance().enqueue(this);
	}
	
	@Override
	public final void run() {
		HttpResponse response = null;
		
		Message beginMessage = Message.obtain(handler, 0);
		handler.sendMessage(beginMessage);
		
		client = new DefaultHttpClient();
		// Only the connection attempt is limited, to 25 seconds.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 25000);
				
        try {
			switch(method) {
				case 0:	
					response = client.execute(new HttpGet(url));
					break;
				case 1:
					HttpPost post = new HttpPost(url);
					post.setEntity(formEntity);
					response = client.execute(post);
					break;
				case 2:
					HttpPut put = new HttpPut(url);
					put.setEntity(new StringEntity(body));
					response = client.execute(put);
					break;
				case 3:
					HttpDelete delete = new HttpDelete(url);
					response = client.execute(delete);
					break;
				case 4:
					response = client.execute(new HttpGet(url));
					HttpEntity entity = response.getEntity();
			        BufferedHttpEntity bufferedEntity = new BufferedHttpEntity(entity);
			        Bitmap bitmap = BitmapFactory.decodeStream(bufferedEntity.getContent());					
					Message bitmapMessage = Message.obtain(handler, 2, bitmap);
					if (notifyEnabled)
						handler.sendMessage(bitmapMessage);
			}
			// Methods 0 to 3 report the body as text; method 4 has already sent its bitmap.
			if (method < 4) {
				readEntity(response.getEntity());
			}
			
        } catch (Exception e) {
			Message errorMessage = Message.obtain(handler, 1, e);
			if (notifyEnabled)
				handler.sendMessage(errorMessage);
        }
        // Reached after success or a caught failure, so the connection is released and the queue
        // slot freed either way.
        client.getConnectionManager().shutdown();
        
        RequestQueue.getInstance().onFinished(this);
		return;
	}

}
