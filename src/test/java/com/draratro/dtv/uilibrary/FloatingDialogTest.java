/*
 * Runs the floating dialog activity under Robolectric with a title and two actions passed in its
 * intent, then checks both ways it finishes. A clicked action becomes a RESULT_OK result carrying
 * that action. Cancelling the dialog gives RESULT_CANCELED with no action. Each test must call
 * show first, since show creates the activity and looks up the dialog fragment.
 */
package com.draratro.dtv.uilibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import androidx.fragment.app.DialogFragment;
import app.floating.FloatingData;
import com.draratro.dtv.uilibrary.floatingdialog.ui.FloatingDialogActivity;
import guidance.ActionData;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FloatingDialogTest {

    private FloatingDialogActivity activity;
    private DialogFragment dialog;

    private void show() {
        FloatingData data = new FloatingData(res.R.style.floating_theme, "Continue?", Collections.emptyList(),
                Arrays.asList(new ActionData(1L, "Yes"), new ActionData(2L, "No")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FloatingDialogActivity.class)
                .putExtra("com.draratro.dtv.uilibrary.const.guidance_data", data);
        // setup drives the activity through create, start and resume.
        activity = Robolectric.buildActivity(FloatingDialogActivity.class, intent).setup().get();
        // Idling the main looper runs any pending fragment transaction, so the dialog can be found
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FloatingDialog");
    }

    @Test
    public void aClickedActionIsTheActivityResult() {
        show();
        LinearLayout actions = dialog.requireView().findViewById(R.id.floating_actions);
        // There is one child view per action, in list order, so child 1 is "No" with id 2.
        assertEquals(2, actions.getChildCount());
        actions.getChildAt(1).performClick();
        // Idling lets any work the click posted run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ActionData result = shadowOf(activity).getResultIntent()
                .getParcelableExtra("com.draratro.dtv.uilibrary.const.result_data");
        assertEquals(2L, result.getId());
    }

    @Test
    public void aCancelledDialogCancelsTheActivity() {
        show();
        // The dialog is cancelled, not the activity, to check that the dialog's cancel reaches the
        // activity.
        dialog.requireDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // The result intent is present but carries no action.
        assertNull(shadowOf(activity).getResultIntent().getParcelableExtra("com.draratro.dtv.uilibrary.const.result_data"));
    }
}
