/*
 * Registered on the engine by TextToSpeechHelper.onTtsInit; after each finished utterance it turns
 * announcements back on if they were off. Start and error events do nothing.
 */
package com.obratia.core_ui.utility;

import android.speech.tts.UtteranceProgressListener;

class TtsProgressListener extends UtteranceProgressListener {

    @Override
    public void onStart(String utteranceId) { }

    @Override
    public void onDone(String utteranceId) {
        if (!TextToSpeechHelper.areAnnouncementsEnabled()) {
            TextToSpeechHelper.setAnnouncementsEnabled(true);
        }
    }

    @Override
    public void onError(String utteranceId) { }
}
