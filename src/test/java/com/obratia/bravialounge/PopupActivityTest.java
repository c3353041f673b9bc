/*
 * Checks that a popup started through PopupLauncher with the no-content request shows
 * StringManager's error text and OK label, and that clicking its button finishes the activity with
 * RESULT_OK. The launcher only records the start intent on the shadow application, so the test
 * builds the activity from that intent itself and idles the main looper before reading any view.
 */
package com.obratia.bravialounge;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.obratia.bravialounge.helpers.PopupLauncher;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.managers.StringManager.StringKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A popup, started as PopupLauncher starts it, shows its message and its button, which answers it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PopupActivityTest {

    @Test
    public void showsItsMessageAndOkAnswersIt() {
        Application app = RuntimeEnvironment.getApplication();
        PopupLauncher.showPopup(app, PopupActivity.REQUEST_NO_CONTENT);
        // getNextStartedActivity hands back the intent that showPopup issued, so the activity gets
        // the same extras it would get in the app.
        PopupActivity popup = Robolectric.buildActivity(PopupActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        // Runs work posted during setup so the texts are in place before they are read.
        shadowOf(getMainLooper()).idle();

        TextView description = popup.findViewById(R.id.popup_description);
        // The OK button is the view with the popup_negative id; the test checks its label, not its
        // id.
        TextView ok = popup.findViewById(R.id.popup_negative);
        assertEquals(StringManager.getText(StringKey.error_no_content), description.getText().toString());
        assertEquals(StringManager.getText(StringKey.ok), ok.getText().toString());

        ok.performClick();
        assertTrue(popup.isFinishing());
        assertEquals(PopupActivity.RESULT_OK, shadowOf(popup).getResultCode());
    }
}
