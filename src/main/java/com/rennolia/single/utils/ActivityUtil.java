/*
 * Builds and shows a loading dialog from the kaiser_loading_dialog layout, one the user cannot
 * dismiss.
 */
package com.rennolia.single.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennolia.single.R;

public class ActivityUtil {

	/**
	 * Shows a loading dialog with the message; the caller dismisses it.
	 */
	public static Dialog createLoadingDialog(Activity activity, String msg) {
		// Only the inner LinearLayout becomes the dialog's content, with its text view set to msg.
		View v = activity.getLayoutInflater().inflate(R.layout.kaiser_loading_dialog, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.kaiser_loading_linear);
		TextView tipText = (TextView) v.findViewById(R.id.kaiser_txt);
		tipText.setText(msg);

		Dialog loadingDialog = new Dialog(activity, R.style.kaiser_loading_dialog);
		// Not cancelable, so the back key and outside taps leave it up until the caller dismisses
		// the returned dialog.
		loadingDialog.setCancelable(false);
		loadingDialog.setContentView(layout);
		loadingDialog.show();
		return loadingDialog;
	}
}
