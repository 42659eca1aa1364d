/*
 * Shows a popup with a bold, centred header above a white message body, in the popup style. The
 * message's "[p]" markers are turned into paragraph breaks before it is displayed. Pressing back
 * removes the dialog the activity keeps under id 9 instead of only closing it.
 */
package com.rentezo.hextacy.lite.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentezo.hextacy.lite.HextacyActivity;
import com.rentezo.hextacy.lite.R;
import com.stickycoding.rokon.h;
import com.stickycoding.rokon.w;

public final class BetaExpiredDialog extends Dialog {
	private HextacyActivity activity;

	public BetaExpiredDialog(String message, HextacyActivity activity_) {
		super(activity_, R.style.hexPopupStyle);
		activity = activity_;
		LinearLayout layout = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.dialog_empty, null);
		LinearLayout contentLayout = (LinearLayout)layout.findViewById(R.id.popupContent);
		TextView headerText = new TextView(activity);
		headerText.setText("BETA EXPIRED");
		headerText.setTextSize(16);
		headerText.setTextColor(Color.WHITE);
		headerText.setTypeface(Typeface.DEFAULT_BOLD);
		headerText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		TextView messageText = new TextView(activity);
		// Each "[p]" becomes two newlines, so "Line one[p]Line two" shows as two paragraphs with
		// an empty line between them.
		message = message.replace("[p]", "\n\n");
		messageText.setText(message);
		messageText.setTextSize(14);
		messageText.setTextColor(Color.WHITE);
		// Fourteen minimum lines give the body a fixed height even when the message is short.
		messageText.setMinLines(14);
		float density = activity.getResources().getDisplayMetrics().density;
		// Padding is given in dp and scaled to pixels, so at density 1.5 the 10 dp sides become 15
		// px.
		messageText.setPadding((int)(10 * density), 0, (int)(10 * density), (int)(10 * density));
		w.b(message);
		// A weight of 0 keeps the header at its own height, and the body's weight of 1 takes the
		// rest of the space.
		contentLayout.addView(headerText, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0f));
		contentLayout.addView(messageText, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1f));
		setContentView(layout);
	}

	@Override
	public void onBackPressed() {
		activity.removeDialog(9);
		h.b();
	}
}
