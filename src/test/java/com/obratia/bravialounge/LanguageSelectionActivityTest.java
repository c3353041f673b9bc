package com.obratia.bravialounge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obratia.bravialounge.viewmodels.SubtitleStyleViewModel;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.core_ui_player.PlayerActivity;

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
        checkTheSubtitlesPreferenceOpensOnTheSubtitlesTab();
    }

    /** A TV takes layout-television's layout and its own binding. */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void onATvTheSubtitlesPreferenceOpensOnTheSubtitlesTab() {
        checkTheSubtitlesPreferenceOpensOnTheSubtitlesTab();
    }

    private void checkTheSubtitlesPreferenceOpensOnTheSubtitlesTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanguageSelectionActivity.class)
                .putExtra("EXTRA_PLAYBACK_STATE", PlaybackParams.PlaybackType.PLAYBACK_MOVIE_OR_EPISODIC)
                .putExtra("EXTRA_AUDIO_SUBTITLE_FOCUS_PREFERENCE", PlayerActivity.FocusPreference.SUBTITLES);
        LanguageSelectionActivity activity = Robolectric.buildActivity(LanguageSelectionActivity.class, intent)
                .setup().get();

        assertTrue(LanguageSelectionActivity.getBinding(activity).relativeLayout20.isFocused());
        assertEquals(SubtitleStyleViewModel.SubtitleSection.SubtitlesSettings,
                LanguageSelectionActivity.getBinding(activity).getViewModel().getSection());
    }
}
