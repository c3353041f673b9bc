package com.obratia.core_ui.utility;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.Nullable;

/**
 * All state is static, so one engine and one utterance counter are shared app-wide.
 */
public class TextToSpeechHelper {
    private static TextToSpeech tts;

    /**
     * Pending state is tied to this counter. markPending, cancelPending and speakIfPending act
     * only when the caller's id is still current, so a stale id is ignored.
     */
    private static int utteranceId = 0;

    private static boolean announcementsEnabled = true;

    private static boolean pending = false;

    // Stored once the TTS engine has initialised successfully.
    private static Context appContext;

    private static boolean ttsReady, speechEnabled;

    private static Object LOCK = new Object();

    public static final String LINE_SEPARATOR = System.lineSeparator();

    static boolean areAnnouncementsEnabled() {
        return announcementsEnabled;
    }

    static void setAnnouncementsEnabled(boolean enabled) {
        announcementsEnabled = enabled;
    }

    /**
     * Simple call passing a null description to {@link #initTtsInternal(Context, boolean, String)}.
     *
     * @param context {@link Context}
     * @param enableSpeech whether speech is enabled
     */
    public static void initTts(Context context, boolean enableSpeech) {
        initTtsInternal(context, enableSpeech, null);
    }

    private static void initTtsInternal(Context context, boolean enableSpeech, @Nullable String contentDescription) {
        // speechEnabled updates on every call, but the engine is built only once; later contexts
        // and descriptions are ignored.
        speechEnabled = enableSpeech;

        if (context != null && tts == null) {
            tts = new TextToSpeech(context, status -> onTtsInit(context, contentDescription, status));
        }
    }

    public static boolean isSpeechEnabled(){
        return speechEnabled;
    }

    /**
     * Sets the {@link #ttsReady} property and registers the progress listener on the internal
     * {@link #tts} Text-To-Speech engine instance.
     *
     * @param status the engine's initialisation status
     */
    private static void onTtsInit(Context context, String contentDescription, int status) {
        // On failure ttsReady stays false, and since tts is already non-null, initTts never
        // retries, so speak and stopSpeaking stay inactive.
        if (status == TextToSpeech.SUCCESS) {
            ttsReady = true;
            appContext = context;

            tts.setOnUtteranceProgressListener(new TtsProgressListener());

            if (contentDescription != null) {
                final String cleanedDesc = contentDescription.trim();
                if (!cleanedDesc.isEmpty()) {
                    speak(context, contentDescription);
                }
            }
        }
    }

    //region Speech Functions
    /**
     * Simple call to {@link #speak(Context, String)} passing the View content description to speak.
     *
     * @param context the app context. (cannot be null)
     * @param view the view for which to get the {@link View#getContentDescription()} from.
     */
    public static void speakContentDescription(Context context, @Nullable View view) {
        if (view != null) {
            final CharSequence contentDescription = view.getContentDescription();
            // String.valueOf on a null description yields "null".
            speak(context, String.valueOf(contentDescription));
        }
    }

    /**
     * Advances the utterance id and stops any current speech of the {@link TextToSpeech} engine
     * (if the user has speech announcements enabled).
     *
     * @param context the app context.
     * @param text    the text; it is not spoken here.
     */
    public static void speak(Context context, @Nullable String text) {
        // Passing the current id makes the guarded increment normally succeed, which invalidates
        // any pending utterance.
        advanceUtteranceId(utteranceId);

        final TextToSpeech ttsInstance = tts;

        if (!ttsReady || !speechEnabled || !announcementsEnabled || ttsInstance == null) {
            // TTS is not ready or available, or announcements are disabled. Bail.
            return;
        }

        synchronized (ttsInstance) {
            // Stop talking first.
            if (tts.isSpeaking()) {
                tts.stop();
            }
        }
    }
    //endregion

    public static void advanceUtteranceId(int utterance) {
        synchronized (LOCK) {
            // Compare-and-increment: two callers holding the same id advance the counter only
            // once.
            if (utterance == utteranceId) {
                // Advance Utterance ID
                utteranceId++;
            }
        }
    }

    public static void announceAccessibility(String text) {
        if (appContext == null) {
            return;
        }

        final AccessibilityManager manager =
                (AccessibilityManager) appContext.getSystemService(Context.ACCESSIBILITY_SERVICE);

        if (manager != null && manager.isEnabled()) {
            AccessibilityEvent announcement = AccessibilityEvent.obtain();
            announcement.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            announcement.getText().add(text);
            manager.sendAccessibilityEvent(announcement);
        }
    }

    public static void cancelPending(int currentUtterance) {
        synchronized (LOCK) {
            if (utteranceId == currentUtterance) {
                pending = false;
            }
        }
    }

    public static void disableAnnouncements() {
        announcementsEnabled = false;
    }

    public static int getUtteranceId() {
        return utteranceId;
    }

    public static void speakIfPending(int currentUtterance, String newDescription) {
        synchronized (LOCK) {
            if (currentUtterance == utteranceId && pending) {
                // A trailing space and newline are appended before handing off to speakText.
                speakText(appContext, newDescription + " \n");
            }
        }
    }

    // No-op.
    public static void speakText(Context context, @Nullable String text) {
    }

    public static void markPending(int utterance) {
        synchronized (LOCK) {
            if (utteranceId == utterance) {
                pending = true;
            }
        }
    }

    public static void setSpeechEnabled(boolean enabled) {
        speechEnabled = enabled;
    }

    public static int nextUtteranceId() {
        synchronized (LOCK) {
            // Stop talking and cancel previous steps
            speak(appContext, "");
            // Advance and get the next Utterance ID.
            final int nextId = ++utteranceId;
            // Mark as pending
            pending = true;
            return nextId;
        }
    }

    /**
     * Unlike speak, this ignores announcementsEnabled; the context is not used.
     */
    public static void stopSpeaking(Context context) {
        // TTS is not ready or available, bail.
        if (!ttsReady || !speechEnabled || tts == null) {
            return;
        }

        if (tts.isSpeaking()) {
            tts.stop();
        }
    }
}
