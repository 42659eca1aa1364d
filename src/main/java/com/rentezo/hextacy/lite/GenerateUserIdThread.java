/*
 * Background thread that posts an empty parameter list to the user-id endpoint. Replies go to a
 * UserIdHandler bound to the activity, which stores any id it parses.
 */
package com.rentezo.hextacy.lite;

import com.rentezo.hextacy.lite.data.HttpRequest;

import java.util.ArrayList;

final class GenerateUserIdThread extends Thread {

	private HextacyActivity activity;

	GenerateUserIdThread(HextacyActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		final ArrayList params = new ArrayList();
		final UserIdHandler handler = new UserIdHandler(this.activity);
		new HttpRequest(handler).postForm("http://www.puzzle-site.example/android/generate_user_id.php", params, Boolean.valueOf(true));
	}
}
