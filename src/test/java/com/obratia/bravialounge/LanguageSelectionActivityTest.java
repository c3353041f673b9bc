/*
 * Opens the language selection activity with hand-built intents like the player's, then checks
 * where the focus lands, what the remote changes and which subtitle rows are listed. One shared
 * check runs under both the default and the TV configuration. The other tests use the TV
 * configuration and press keys either straight into the activity or through the window's input
 * pipeline, idling the main looper after each key. They then read preferences, the activity's
 * result or the views' texts.
 */
package com.obratia.bravialounge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.core.AudioFormatUtils;
import com.obratia.core.data.ErrorDetails;
import com.obratia.core.data.PlaybackInfo;

import java.util.ArrayList;

import com.obratia.bravialounge.viewmodels.SubtitleStyleViewModel;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.core_ui_player.PlayerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Issue 7: the focus preference that the player sends with the language screen's intent is the one that
 * LanguageSelectionActivity reads.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageSelectionActivityTest {

    @Test
    public void theSubtitlesPreferenceThePlayerSendsOpensOnTheSubtitlesTab() {
        // Runs with the default device configuration.
        checkTheSubtitlesPreferenceOpensOnTheSubtitlesTab();
    }

    /** A TV takes layout-television's layout and its own binding. */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void onATvTheSubtitlesPreferenceOpensOnTheSubtitlesTab() {
        checkTheSubtitlesPreferenceOpensOnTheSubtitlesTab();
    }

    /** On a TV the remote reaches "subtitles on" from the subtitles tab (its header, then the toggle) and turns them on. */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void onATvTheRemoteReachesSubtitlesOnAndTurnsThemOn() {
        // A single English subtitle entry is passed, with English also as the current language, so
        // turning subtitles on has a language to return.
        ArrayList<ErrorDetails> subtitles = new ArrayList<>();
        subtitles.add(new ErrorDetails("http://127.0.0.1/en.vtt", "en", 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanguageSelectionActivity.class)
                .putExtra("EXTRA_PLAYBACK_STATE", PlaybackParams.PlaybackType.PLAYBACK_MOVIE_OR_EPISODIC)
                .putExtra("EXTRA_SUBTITLES", subtitles)
                .putExtra("EXTRA_CURRENT_SUBTITLE_LANGUAGE", AudioFormatUtils.LanguageCode.EN)
                .putExtra("EXTRA_AUDIO_SUBTITLE_FOCUS_PREFERENCE", PlayerActivity.FocusPreference.SUBTITLES);
        // setup() takes the activity through creation, start, resume and becoming visible before
        // any key is pressed.
        LanguageSelectionActivity activity = Robolectric.buildActivity(LanguageSelectionActivity.class, intent)
                .setup().get();

        // The subtitles tab, its Subtitles header, then On.
        for (int i = 0; i < 3; i++) {
            // Each press is a down event then an up event sent straight to the activity. Idling
            // the main looper lets posted focus and click work finish before the next press.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Turning subtitles on is stored in preferences, and the activity sets an OK result that
        // carries English as the chosen language.
        assertTrue(BraviaAppManager.getBooleanPreference(activity, "SUBTITLES_ENABLED"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(AudioFormatUtils.LanguageCode.EN,
                shadowOf(activity).getResultIntent().getSerializableExtra("RESULT_SUBTITLE_LANGUAGE"));
    }

    /** A first opening, with no subtitle language chosen yet, lists the stream's subtitle languages under the
     * subtitles tab's Language heading (centre on the tab, then down from the Subtitles heading). */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void aFirstOpeningListsTheStreamsSubtitleLanguage() {
        // No current-language extra is passed, which makes this the first-opening case.
        ArrayList<ErrorDetails> subtitles = new ArrayList<>();
        subtitles.add(new ErrorDetails("http://127.0.0.1/en.vtt", "en", 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanguageSelectionActivity.class)
                .putExtra("EXTRA_PLAYBACK_STATE", PlaybackParams.PlaybackType.PLAYBACK_MOVIE_OR_EPISODIC)
                .putExtra("EXTRA_SUBTITLES", subtitles)
                .putExtra("EXTRA_AUDIO_SUBTITLE_FOCUS_PREFERENCE", PlayerActivity.FocusPreference.SUBTITLES);
        // The window is given focus so that the key events dispatched below reach its views.
        LanguageSelectionActivity activity = Robolectric.buildActivity(LanguageSelectionActivity.class, intent)
                .setup().windowFocusChanged(true).get();
        // Through the window's input pipeline, which moves the focus on the arrow keys.
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN}) {
            activity.getWindow().getDecorView().getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            activity.getWindow().getDecorView().getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
            shadowOf(Looper.getMainLooper()).idle();
        }

        ArrayList<View> rows = new ArrayList<>();
        // findViewsWithText matches text that contains the word, ignoring case. Exactly one match
        // means the single stream language is listed once.
        activity.getWindow().getDecorView().findViewsWithText(rows, "English", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, rows.size());
    }

    /** A test playback's first opening, with sample subtitle tracks and no subtitle language chosen yet, lists them too. */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void aFirstOpeningListsTheSampleSubtitleTracks() throws Exception {
        // One sample track is built from JSON with its URL, language name, code and extension.
        // JSONObject.put may throw, hence the throws clause.
        ArrayList<PlaybackInfo.SubtitleTrack> samples = new ArrayList<>();
        samples.add(new PlaybackInfo.SubtitleTrack(new JSONObject()
                .put("subtitleUrl", "http://127.0.0.1/en.vtt").put("language", "English").put("languageCode", "en").put("extension", "vtt")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanguageSelectionActivity.class)
                .putExtra("EXTRA_PLAYBACK_STATE", PlaybackParams.PlaybackType.PLAYBACK_MOVIE_OR_EPISODIC)
                .putExtra("EXTRA_SAMPLE_SUBTITLES", samples)
                .putExtra("EXTRA_AUDIO_SUBTITLE_FOCUS_PREFERENCE", PlayerActivity.FocusPreference.SUBTITLES);
        LanguageSelectionActivity activity = Robolectric.buildActivity(LanguageSelectionActivity.class, intent)
                .setup().windowFocusChanged(true).get();
        // These are the same keys as in the test above: centre on the tab, then down from the
        // Subtitles heading.
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN}) {
            activity.getWindow().getDecorView().getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            activity.getWindow().getDecorView().getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
            shadowOf(Looper.getMainLooper()).idle();
        }

        ArrayList<View> rows = new ArrayList<>();
        // The sample row is found by its " - vtt" text, which matches the track's extension. One
        // match means the track is listed once.
        activity.getWindow().getDecorView().findViewsWithText(rows, " - vtt", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, rows.size());
    }

    /**
     * Only the playback type and the subtitles focus preference are passed, with no subtitle list
     * or current language.
     */
    private void checkTheSubtitlesPreferenceOpensOnTheSubtitlesTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanguageSelectionActivity.class)
                .putExtra("EXTRA_PLAYBACK_STATE", PlaybackParams.PlaybackType.PLAYBACK_MOVIE_OR_EPISODIC)
                .putExtra("EXTRA_AUDIO_SUBTITLE_FOCUS_PREFERENCE", PlayerActivity.FocusPreference.SUBTITLES);
        LanguageSelectionActivity activity = Robolectric.buildActivity(LanguageSelectionActivity.class, intent)
                .setup().get();

        // Right after setup, with no key pressed, the binding's relativeLayout20 view must hold
        // focus and the view model must be on the subtitles settings section.
        assertTrue(LanguageSelectionActivity.getBinding(activity).relativeLayout20.isFocused());
        assertEquals(SubtitleStyleViewModel.SubtitleSection.SubtitlesSettings,
                LanguageSelectionActivity.getBinding(activity).getViewModel().getSection());
    }
}
