/*
 * Shows a maintenance-mode popup when the request manager's auth listener reports that it is
 * enabled while the session is not connected. The popup can be unlocked by a fixed sequence of
 * left and right overlay presses. The dialog's controller keeps a window of the last five presses
 * and compares it to EXPECTED_ANSWERS after every press. A match marks the request manager as
 * connected, dismisses the popup and runs the optional success action. Timeout, close and dismiss
 * all leave the popup and navigate home without unlocking.
 */
package com.obratia.core_ui.utility;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.obratia.core.BaseSession;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.data.PopupContent;
import com.obratia.core_ui.fragments.PopupFragment;
import com.obratia.core_ui.listeners.OverlayDialogController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Helper class for maintenance mode
 */
public class MaintenanceHelper {

    /**
     * Compared in order, oldest press first, with the five-entry window in showMaintenanceDialog.
     * Entries use ANSWER_LEFT and ANSWER_RIGHT, and the array length must stay equal to the window
     * size or it can never match.
     */
    public static int[] EXPECTED_ANSWERS = {1, 2, 2, 1, 2};
    public static int ANSWER_LEFT = 1;
    public static int ANSWER_RIGHT = 2;

    /**
     * Method to check if we're in maintenance mode and show the dialog if so
     */
    public static void showMaintenanceIfNeeded(AppCompatActivity activity) {
        ServiceLocator.getInstance().getRequestManager().setAuthListener(new BaseSession.BooleanCallback() {
            @Override
            public void onResult(Boolean enabled) {
                // Once the unlock has set the request manager to connected, later callbacks return
                // here and the dialog is not shown again.
                if(ServiceLocator.getInstance().getRequestManager().isConnected()) {
                    return;
                }
                if (enabled) {
                    // No success action is passed, so an unlock from this path only marks the
                    // session connected and closes the popup.
                    showMaintenanceDialog(activity, null);
                }
            }
        });
    }

    /**
     * Show the maintenance mode dialog
     * @param activity - activity onto which the dialog should be added
     * @param success - code that will be run in the case that the overlays were completed correctly
     */
    public static void showMaintenanceDialog(AppCompatActivity activity, Function0<Unit> success) {
        PopupFragment popup = new PopupFragment();
        PopupContent content = new PopupContent();
        content.setTitle(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.maintenance_mode_title));
        content.setDescription(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.maintenance_mode_description));
        content.setPositiveMessage(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.ok));
        content.setPopupStyle(PopupContent.PopupStyle.STYLE_1);
        content.setMaintenanceModeOverlay(true);
        // The zeros match neither ANSWER_LEFT nor ANSWER_RIGHT, so at least five presses are
        // needed before the window can match.
        List<Integer> answers = new ArrayList<>(Arrays.asList(0, 0, 0, 0, 0));
        OverlayDialogController listener = new OverlayDialogController() {
            @Override
            public void onTimeout() {
                // Timeout, close request and dismissal all end the same way: the popup closes and
                // the app navigates home, with the session still not connected.
                popup.dismiss();
                ServiceLocator.getInstance().navigateHome(activity);
            }

            @Override
            public void onOverlayBack(@NonNull OverlaySide overlaySide) {
                if (overlaySide == OverlaySide.LEFT_OVERLAY) {
                    // Rotating left moves the oldest press to the last slot, where it is
                    // overwritten by the new one. Example: [0,0,0,0,1] plus a right press rotates
                    // to [0,0,0,1,0] and becomes [0,0,0,1,2].
                    Collections.rotate(answers, -1);
                    answers.set(answers.size() - 1, ANSWER_LEFT);
                } else if (overlaySide == OverlaySide.RIGHT_OVERLAY) {
                    Collections.rotate(answers, -1);
                    answers.set(answers.size() - 1, ANSWER_RIGHT);
                }

                // The check runs after every overlay-back event, including sides other than left
                // and right, which leave the window unchanged.
                if (Arrays.equals(answers.stream().mapToInt(Integer::intValue).toArray(), EXPECTED_ANSWERS)) {
                    // Setting connected first means the auth listener callback in
                    // showMaintenanceIfNeeded returns early from then on.
                    ServiceLocator.getInstance().getRequestManager().setConnected(true);
                    popup.dismiss();
                    if (success != null) {
                        success.invoke();
                    }
                }
            }

            @Override
            public void onCloseRequested() {
                popup.dismiss();
                ServiceLocator.getInstance().navigateHome(activity);
            }

            @Override
            public void onDismissed() {
                popup.dismiss();
                ServiceLocator.getInstance().navigateHome(activity);
            }
        };
        PopupHelper.showFragment(popup, activity.getSupportFragmentManager(), content, listener);
    }
}
