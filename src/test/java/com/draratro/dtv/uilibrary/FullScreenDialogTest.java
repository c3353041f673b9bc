/*
 * Starts the full-screen guided-step activity with a guidance holding two actions. It checks that
 * picking one finishes the activity with RESULT_OK and puts the picked action in the result
 * intent, under the same extra keys the floating dialog uses.
 */
package com.draratro.dtv.uilibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.leanback.app.GuidedStepSupportFragment;
import com.draratro.dtv.uilibrary.fullscreendialog.FullScreenDialogActivity;
import guidance.ActionData;
import guidance.ParcelableGuidance;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FullScreenDialogTest {

    @Test
    public void theChosenGuidedActionIsTheActivityResult() {
        ParcelableGuidance guidance = new ParcelableGuidance("Quality", "", "", -1, "",
                Arrays.asList(new ActionData(4L, "HD"), new ActionData(8L, "4K")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenDialogActivity.class)
                .putExtra("com.draratro.dtv.uilibrary.const.guidance_data", guidance);
        FullScreenDialogActivity activity = Robolectric.buildActivity(FullScreenDialogActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The guided step fragment is looked up through the fragment manager once idling has let
        // it attach.
        GuidedStepSupportFragment fragment = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.getSupportFragmentManager());
        // Each ActionData becomes one guided action, kept in order.
        assertEquals(2, fragment.getActions().size());
        // Calls the click handler directly rather than through a view, choosing the second action,
        // which has id 8.
        fragment.onGuidedActionClicked(fragment.getActions().get(1));
        // Idling lets work posted by the click run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ActionData result = shadowOf(activity).getResultIntent()
                .getParcelableExtra("com.draratro.dtv.uilibrary.const.result_data");
        assertEquals(8L, result.getId());
    }
}
