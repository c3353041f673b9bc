/*
 * Gate completion hook that hands the list of audio profiles built by AudioProfilesListener to
 * that listener's callback as a success of kind AVAILABLE_AUDIO_PROFILES.
 */
package com.obratia.core.legal;

import com.obratia.core.BaseSession;

import java.util.ArrayList;

class AudioProfilesCompletion extends BaseSession.CompletionGate {
    final AudioProfilesListener owner;
    final ArrayList profiles;

    AudioProfilesCompletion(AudioProfilesListener owner, ArrayList profiles) {
        this.owner = owner;
        this.profiles = profiles;
    }

    @Override
    public void onComplete() {
        owner.callback.onSuccess(profiles, BaseSession.RequestKind.AVAILABLE_AUDIO_PROFILES);
    }
}
