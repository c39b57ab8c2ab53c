/*
 * Checks that KNative.showDialog shows a titled, non-cancelable alert and runs the given action
 * only when the positive button is pressed.
 */
package com.zendalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

	@Test
	public void theMessageBoxRunsItsActionOnTheButtonOnly() throws Exception {
		GameSide.launch("10026", 26, 0);
		// A one-element array, so the lambda can record that it ran.
		final boolean[] ran = { false };

		KNative.showDialog("Notice", "Track unlocked", "OK", () -> ran[0] = true);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Track unlocked", shadowOf(dialog).getMessage().toString());
		assertEquals("Notice", shadowOf(dialog).getTitle().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		assertFalse(ran[0]);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The main looper runs until the dialog closes before the action is checked, since the
		// click's work may be posted there.
		GameSide.idleUntil("the dialog to close", () -> !dialog.isShowing());
		assertTrue(ran[0]);
	}
}
