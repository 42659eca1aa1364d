package com.rentezo.hextacy.lite;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.rentezo.hextacy.lite.data.XmlParser;
import com.stickycoding.rokon.w;

/**
 * Receives the id request's progress: 0 is start, 1 is error, 2 is success with the response text.
 */
final class UserIdHandler extends Handler {

	private HextacyActivity activity;

	UserIdHandler(HextacyActivity activity) {
		this.activity = activity;
	}
	
    public final void handleMessage(Message msg) {
    	switch (msg.what) {
    	case 0:
            Log.d("HextacyActivity", "Starting Connection");
    		break;
    	case 1:
            // For code 1, msg.obj must be an Exception, or the cast throws.
            Log.d("HextacyActivity", "Connection Error");
            ((Exception) msg.obj).printStackTrace();
    		break;
    	case 2:
            Log.d("HextacyActivity", "Connection Succeded");
        	// Parse the online id from the response
	        // For code 2, msg.obj must be the response String.
	        final String onlineId = XmlParser.parseText((String) msg.obj);
	        w.b("ONLINE ID CREATED: " + onlineId);
	        // When no id can be parsed, any stored OnlineId is left unchanged.
	        if (onlineId != null) {
	            // Save the online id in preferences
	            final SharedPreferences settings = activity.getSharedPreferences("HextacyPreferences", Activity.MODE_PRIVATE);
	    		final SharedPreferences.Editor editor = settings.edit();
	    		editor.putString("OnlineId", onlineId);
	    		// commit() writes to storage before returning, so the id is saved before the next
	    		// message.
	    		editor.commit();
	        }
    		break;
    	}
    }
}
