/*
 * Second step of the audio-profile chain started by DetailsAdapterCallback: it merges the
 * repository's profiles through Utility.mergeAudioProfiles, applies the fragment's IMAX/DTS
 * recoding to each, then loads their badges and lets DetailsRefreshRunnable finish with
 * refreshDetails. On error it calls refreshDetails with the same onDone.
 */
package com.obratia.bravialounge.fragments;

import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.data.AudioProfile;
import com.obratia.core_ui.utility.Utility;

import java.util.ArrayList;

class DetailsListCallback implements BaseSession.Callback<ArrayList<AudioProfile>> {

    final DetailsAdapterCallback adapterCallback;
    final DataRepository dataRepo;

    DetailsListCallback(final DetailsAdapterCallback adapterCallback, final DataRepository dataRepo){
        this.adapterCallback= adapterCallback;
        this.dataRepo= dataRepo;
    }

    /**
     * The fragment's mediaItem and its metadata must be non-null here, as both are dereferenced to
     * get the video profile keys.
     */
    private void applyDtsFix(AudioProfile item) {
        DetailsFragment.applyImaxDtsFixStatic(adapterCallback.fragment, item, adapterCallback.fragment.mediaItem.getMetadata().getVideoProfiles());
    }

    @Override
    public void onSuccess(ArrayList<AudioProfile> audioProfiles, BaseSession.RequestKind requestKind){

        final ArrayList<AudioProfile> availableProfiles= Utility.mergeAudioProfiles(adapterCallback.fragment.getContext(), audioProfiles);

        availableProfiles.forEach((item) -> applyDtsFix(item));

        AudioProfile.loadBadges(adapterCallback.fragment.getContext(), availableProfiles, dataRepo, new DetailsRefreshRunnable(this));
    }

    @Override
    public void onProgress(ArrayList<AudioProfile> arrayList, BaseSession.RequestKind requestKind) {

    }

    @Override
    public void onError(BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind k){
        DetailsFragment.refreshDetailsStatic(adapterCallback.fragment, adapterCallback.onDone);
    }
}
