/*
 * Shows non-cancelable alert dialogs built from string resource IDs, with optional yes and no
 * callbacks. A dialog is shown only when the context is an Activity that is not finishing. Grouped
 * dialogs are kept in one static list shared by every call. The first user click in the group
 * marks the matching buttons on the other grouped dialogs as selected and clicks them, then
 * empties the list. Because those buttons are selected, their own clicks do not spread again.
 */
package com.zenlafen.utilities.general;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.WindowManager;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows alert dialogs from string resources. Dialogs shown with
 * shouldPerformSameActionToOtherDialogs form a group, and pressing a button in one presses the
 * same button in the others.
 */
public class DialogUtil {
	/**
	 * Created on the first grouped dialog and cleared each time a click spreads, so each
	 * registered dialog is pressed through the group at most once.
	 */
	private static List<AlertDialog> actionToAllList = null;
	public static void showAlert(Context thisContext,
			boolean shouldPerformSameActionToOtherDialogs, int messageTextId,
			int positiveTextId, int negativeTextId,
			final ICallback yesCallback, final ICallback noCallback,
			final Object... messageFormatArgument) {
		if (thisContext != null) {

			Resources resources = thisContext.getResources();
			AlertDialog.Builder builder = new AlertDialog.Builder(thisContext);
			builder.setMessage(resources.getString(messageTextId,
					messageFormatArgument));

			DialogInterface.OnClickListener yesOnClickListener;

			yesOnClickListener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					AlertDialog dialogObj = (AlertDialog) dialog;
					Button button = dialogObj.getButton(which);
					// A button that was selected and clicked by the group fails this check, so its
					// click runs only the callback and does not spread a second time.
					if (shouldPerformSameActionToOtherButtons(button)) {
						performSameActionOnActionToAllList(dialog, which);
					}
					if (yesCallback != null) {
						yesCallback.result(dialog);
					}
				}
			};

			// Any id below 1, for example 0 or -1, falls back to the platform OK string.
			builder.setPositiveButton(
					resources.getString(positiveTextId < 1 ? android.R.string.ok
							: positiveTextId), yesOnClickListener);

			// The negative button appears only for a positive id; showAlertWithPositiveButton
			// passes -1, so it gets none.
			if (negativeTextId > 0) {
				DialogInterface.OnClickListener noOnClickListener;

				noOnClickListener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						AlertDialog dialogObj = (AlertDialog) dialog;
						Button button = dialogObj.getButton(which);
						if (shouldPerformSameActionToOtherButtons(button)) {
							DialogUtil.performSameActionOnActionToAllList(dialog, which);
						}
						if (noCallback != null) {
							noCallback.result(dialog);
						}
					}
				};

				builder.setNegativeButton(resources.getString(negativeTextId),
						noOnClickListener);
			}
			// The back key does not dismiss the dialog, so a button click is the way the callbacks
			// are reached.
			builder.setCancelable(false);
			if (thisContext instanceof Activity
					&& !((Activity) thisContext).isFinishing()) {
				try {
					// If show() throws, the exception is swallowed and the dialog never joins the
					// group.
					AlertDialog dialog = builder.show();
					if (shouldPerformSameActionToOtherDialogs) {
						// The group presses only dialogs whose owner activity is still there.
						dialog.setOwnerActivity((Activity) thisContext);
						addToActionToAllList(dialog);
					}
				} catch (WindowManager.BadTokenException e) {
				} catch (Exception e) {
				}
			}
		}
	}

	public static void showAlertWithPositiveButton(Context thisContext,
			boolean shouldPerformSameActionToOtherDialogs, int messageTextId,
			int positiveTextId, final ICallback yesCallback) {
		showAlert(thisContext, shouldPerformSameActionToOtherDialogs,
				messageTextId, positiveTextId, -1, yesCallback, null);
	}
	
	public static void showAlert(Context thisContext, int messageTextId,
			int positiveTextId, int negativeTextId,
			final ICallback yesCallback, final ICallback noCallback,
			final Object... messageFormatArgument) {
		showAlert(thisContext, false, messageTextId, positiveTextId, negativeTextId, yesCallback, noCallback, messageFormatArgument);
	}
	
	public static void showAlertWithPositiveButton(Context thisContext,
			int messageTextId,
			int positiveTextId, final ICallback yesCallback) {
		showAlertWithPositiveButton(thisContext, false, messageTextId, positiveTextId, yesCallback);
	}

	/**
	 * No duplicate check is made; each grouped showAlert call adds one entry.
	 */
	private static void addToActionToAllList(AlertDialog dialogBundle) {
		if (actionToAllList == null) {
			actionToAllList = new ArrayList<AlertDialog>();
		}
		actionToAllList.add(dialogBundle);
	}
	
	/**
	 * With grouped dialogs A, B and C, pressing yes on A selects the positive buttons of B and C.
	 * The list is then emptied, and after that those buttons are clicked, which runs the yes
	 * callbacks of B and C.
	 */
	private static void performSameActionOnActionToAllList(DialogInterface pressed, int buttonIdentifier) {
		if (actionToAllList != null) {
			List<Button> buttonsList = new ArrayList<Button>();
			for (AlertDialog alertDialog : actionToAllList) {
				Button button = alertDialog.getButton(buttonIdentifier);
				// The pressed dialog, and dialogs whose owner activity is missing or finishing, are
				// left unclicked.
				if (alertDialog != pressed && button != null && alertDialog.getOwnerActivity() != null && !alertDialog.getOwnerActivity().isFinishing()) {
					button.setSelected(true);
					buttonsList.add(button);
				}
			}
			// Emptying the list before the clicks means the spread cannot reach any dialog a
			// second time.
			actionToAllList.clear();
			for (Button button : buttonsList) {
				button.performClick();
			}
			buttonsList.clear();
		}
	}
	
	/**
	 * This returns false for a null button or one that the group has already marked as selected.
	 */
	private static boolean shouldPerformSameActionToOtherButtons(Button button) {
		return (button != null && !button.isSelected());
	}
}
