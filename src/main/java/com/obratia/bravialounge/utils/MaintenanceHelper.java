/*
 * Drives the maintenance-mode screens. It listens for session auth results and, outside the auth
 * flow, opens PopupActivity at most once per activity. It fills an ExpandableTextViewModel with
 * localized or fallback text, then wires the confirm button, the dialog buttons and dismissal.
 * Outside the auth flow, those actions finish the whole app task and exit the process. Key codes
 * from handleKeyPress and button actions from setMaintenanceAction both reach the view model's
 * matchKey, and the sequence it works against is set by setupMaintenanceScreen or
 * buildMaintenanceDialog.
 */
package com.obratia.bravialounge.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.obratia.bravialounge.BaseActivity;
import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.PopupActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.ExpandableTextViewModel;
import com.obratia.core.BaseSession;
import com.obratia.networking.Logger2;

public class MaintenanceHelper {
    private static final String TAG = "r";
    private static final String MAINTENANCE_TITLE = "Maintenance Mode - We\u2019ll be back soon!";
    private static final String MAINTENANCE_MESSAGE =
            "Sorry for the inconvenience. We\u2019re currently down for maintenance. Please check back shortly!";

    public static int ACTION_RETRY = 1;
    public static int ACTION_CLOSE = 2;

    /**
     * Sequence given to setKeySequence by buildMaintenanceDialog; its entries are the action codes
     * that the Retry and Close buttons pass to matchKey, not key codes.
     */
    public static int[] BUTTON_ACTIONS = {ACTION_RETRY, ACTION_CLOSE,
            ACTION_CLOSE, ACTION_RETRY, ACTION_CLOSE};
    /**
     * Six D-pad key codes given to setKeySequence by setupMaintenanceScreen; handleKeyPress
     * forwards raw key codes of the same kind to matchKey.
     */
    public static int[] DPAD_KEY_CODES = {KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP,
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT};

    /**
     * Does nothing while the auth flow is active; otherwise the launch is posted to the UI thread
     * through ThreadUtils rather than run on the calling thread.
     */
    public static void showMaintenancePopup(AppCompatActivity activity) {
        if(!BraviaAppManager.isAuthFlowActive()) {
            ThreadUtils.runOnUiThread(() -> startMaintenancePopup(activity));
        }
    }

    /**
     * Reads the flag straight from the current profile, so the session manager and its profile
     * must already exist when this is called.
     */
    public static boolean isMaintenanceEnabled() {
        return BraviaAppManager.getSessionManager().getProfile().getMaintenanceMode();
    }

    public static void handleKeyPress(int key, KeyEvent event, ExpandableTextViewModel textViewModel) {
        textViewModel.matchKey(key);
        Logger2.logDebug(TAG, event.toString() + "/" + key);
    }

    private static void startMaintenancePopup(AppCompatActivity activity) {
        Intent intent = new Intent(activity, PopupActivity.class);
        // REORDER_TO_FRONT brings an existing PopupActivity instance forward instead of stacking a
        // second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_SPECIAL_DIALOG);
        // The request code is passed both as an extra and to startActivityForResult, so
        // PopupActivity can read it and the caller sees it again with the result.
        activity.startActivityForResult(intent, PopupActivity.REQUEST_SPECIAL_DIALOG);
    }

    private static void onMaintenanceConfirmed(AppCompatActivity activity, Intent result, View v) {
        if(!BraviaAppManager.isAuthFlowActive()) {
            // System.exit ends the process here, so the setResult and finish below run only in the
            // auth-flow branch.
            activity.finishAffinity();
            System.exit(0);
        } else {
            BraviaAppManager.setAuthFlowActive(true);
        }
        activity.setResult(1, result);
        activity.finish();
    }

    public static void clearMaintenanceListener() {
        if(BraviaAppManager.getSessionManager() != null) {
            BraviaAppManager.getSessionManager().setAuthListener(null);
        }
    }

    /**
     * The callback shows the popup whatever Boolean it receives and skips it only during the auth
     * flow; the activity's displayed flag is set before showing, so repeated callbacks open it
     * once per activity.
     */
    public static void registerMaintenanceListener(BaseActivity activity) {
        BraviaAppManager.getSessionManager().setAuthListener(new BaseSession.BooleanCallback() {
            @Override
            public void onResult(Boolean isMaintenanceEnabled) {
                if (BraviaAppManager.isAuthFlowActive()) {
                    return;
                } else {
                    if (!activity.getDisplayedMaintenancePopup()) {
                        activity.setDisplayedMaintenancePopup(true);
                        showMaintenancePopup(activity);
                    }
                    return;
                }
            }
        });
    }

    /**
     * Falls back per field: with no session or profile both fields use the constants; otherwise
     * each takes its localized string unless blank, e.g. a blank title with a set description
     * gives MAINTENANCE_TITLE plus the localized description.
     */
    private static void bindMaintenanceText(ExpandableTextViewModel textViewModel) {
        if(BraviaAppManager.getSessionManager() != null && BraviaAppManager.getSessionManager().getProfile() != null) {
            if (!LoungeUtils.isBlank(StringManager.getText(StringManager.StringKey.maintenance_mode_title))) {
                textViewModel.setTitle(StringManager.getText(StringManager.StringKey.maintenance_mode_title));
            } else {
                textViewModel.setTitle(MAINTENANCE_TITLE);
            }
            if (!LoungeUtils.isBlank(StringManager.getText(StringManager.StringKey.maintenance_mode_description))) {
                textViewModel.setDescription(StringManager.getText(StringManager.StringKey.maintenance_mode_description));
            } else {
                textViewModel.setDescription(MAINTENANCE_MESSAGE);
            }
        } else {
            textViewModel.setTitle(MAINTENANCE_TITLE);
            textViewModel.setDescription(MAINTENANCE_MESSAGE);
        }

    }

    /**
     * Prepares the full-screen variant with the D-pad sequence, scrollable non-focusable text and
     * an OK label; the result intent is captured by the click listener and handed to
     * onMaintenanceConfirmed.
     */
    public static void setupMaintenanceScreen(ExpandableTextViewModel textViewModel, AppCompatActivity activity, Intent result) {
        textViewModel.setKeySequence(DPAD_KEY_CODES);
        textViewModel.setScrollEnabled(true);
        textViewModel.setFocusable(false);
        bindMaintenanceText(textViewModel);

        textViewModel.setUpperLabel(StringManager.getText(StringManager.StringKey.ok));

        activity.findViewById(R.id.lLayoutMaintenanceButton).setOnClickListener((v) ->
                onMaintenanceConfirmed(activity, result, v));
    }

    public static void setDismissHandler(AlertDialog dialog, AppCompatActivity activity, Intent result) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Outside the auth flow dismissal sets RESULT_CANCELED, finishes the task affinity
                // and stops the process, so the lines after this if only run in the auth-flow
                // branch.
                if(!BraviaAppManager.isAuthFlowActive()) {
                    activity.setResult(Activity.RESULT_CANCELED, result);
                    activity.finishAffinity();
                    System.exit(0);
                } else {
                    BraviaAppManager.setAuthFlowActive(true);
                }

                activity.setResult(1, result);
                activity.finish();
            }
        });
    }

    /**
     * Prepares the dialog variant with BUTTON_ACTIONS as the sequence; the builder gets only the
     * title and message here, so the returned button layout is left for the caller to place.
     */
    public static ConstraintLayout buildMaintenanceDialog(AlertDialog.Builder builder, ExpandableTextViewModel textViewModel, AppCompatActivity activity) {
        textViewModel.setKeySequence(BUTTON_ACTIONS);
        textViewModel.setVisibleHint(true);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ConstraintLayout layout = new ConstraintLayout(activity);
        // inflate with a non-null root attaches the buttons to layout and returns that root, so v
        // and layout are the same view.
        View v = inflater.inflate(R.layout.popup_maintenance_buttons, layout);

        bindMaintenanceText(textViewModel);
        builder.setTitle(textViewModel.getLabel());
        builder.setMessage("\n\n" + textViewModel.getDescription());

        Button retry = v.findViewById(R.id.btnRetry);
        Button close = v.findViewById(R.id.btnClose);

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMaintenanceAction(ACTION_RETRY, textViewModel);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMaintenanceAction(ACTION_CLOSE, textViewModel);
            }
        });

        return layout;
    }

    /**
     * Feeds a button action code to matchKey, the same entry point handleKeyPress uses for key
     * codes.
     */
    public static void setMaintenanceAction(int action, ExpandableTextViewModel textViewModel) {
        textViewModel.matchKey(action);
    }
}
