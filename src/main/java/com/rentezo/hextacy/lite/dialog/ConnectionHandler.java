/*
 * Handler that only logs connection progress for the score dialog: 0 is start, 1 is error, 2 is
 * success, and other codes are ignored. For code 1, m.obj must be an Exception or the cast throws;
 * the success reply is never read.
 */
package com.rentezo.hextacy.lite.dialog;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class ConnectionHandler extends Handler {
	private ScoreEntryDialog owner;

	ConnectionHandler(ScoreEntryDialog owner) {
		this.owner = owner;
	}
	
    @Override
	public final void handleMessage(Message m) {
    	switch (m.what) {
    	case 0:
            Log.d("HextacyActivity", "Starting Connection");
    		break;
    	case 1:
            Log.d("HextacyActivity", "Connection Error");
            ((Exception) m.obj).printStackTrace();
    		break;
    	case 2:
            Log.d("HextacyActivity", "Connection Succeded");
    		break;
    	}
    }
}
