/*
 * Popup that shows the given layout resource in the popup style; pressing back removes the dialog
 * the activity keeps under the id passed at construction.
 */
package com.rentezo.hextacy.lite.dialog;

import android.app.Dialog;

import com.rentezo.hextacy.lite.HextacyActivity;
import com.rentezo.hextacy.lite.R;
import com.stickycoding.rokon.h;

public final class ContentDialog extends Dialog {
	private int dialogId;
	private HextacyActivity activity;

	public ContentDialog(HextacyActivity activity_, int layoutId, int dialogId_) {
		super(activity_, R.style.hexPopupStyle);
		dialogId = dialogId_;
		activity = activity_;
		setContentView(layoutId);
	}

	@Override
	public void onBackPressed() {
		activity.removeDialog(dialogId);
		h.b();
	}
}
