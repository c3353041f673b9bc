/*
 * Handles the reply to one fetchBundle request made by DetailsFragment.requestAudioSubtitle. On
 * success it binds the audio and subtitle languages into the fragment's view model and keeps only
 * the audio profiles that match no supported type. It then passes control to DetailsListCallback,
 * which ends through DetailsRefreshRunnable in the fragment's refreshDetails with onDone. On error
 * it retries with the remaining ids in items, and refreshes once none are left.
 */
package com.obratia.bravialounge.fragments;

import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.core.AudioFormatUtils;
import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.data.AudioProfile;
import com.obratia.core.data.DelimitedFilter;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.networking.Logger2;

import java.util.ArrayList;
import java.util.List;

class DetailsAdapterCallback implements BaseSession.Callback<DelimitedFilter> {

    final DetailsFragment fragment;

    final Runnable onDone;
    final List<Integer> items;
    final int resolutionCode;
    final int typeCode;

    DetailsAdapterCallback(final DetailsFragment fragment, final Runnable onDone, final List<Integer> items, int resolutionCode, int typeCode){
        this.fragment= fragment;
        this.onDone= onDone;
        this.items= items;
        this.resolutionCode= resolutionCode;
        this.typeCode= typeCode;
    }

    /**
     * True when p's profile code equals the code AudioProfile derives for t; the comparison is
     * exact.
     */
    private static boolean matchesType(AudioFormatUtils.AudioType t, AudioProfile p){
        return AudioProfile.toProfileCode(t).equals(p.getProfileCode());
    }

    @Override
    public void onSuccess(DelimitedFilter item, BaseSession.RequestKind kind){
        String audioTracks= item.getAudioLanguages();
        String subtitleTracks= item.getSubtitleLanguages();

        fragment.viewModel.bindAudioLanguages(fragment.getContext(), audioTracks);

        fragment.audioLanguages= fragment.viewModel.getAudioLanguages();

        fragment.viewModel.bindSubtitles(fragment.getContext(), subtitleTracks);

        fragment.studioName= fragment.viewModel.getSubtitleText();

        ArrayList<AudioProfile> profiles= item.getAudioProfiles();

        // Each profile whose code matches any type that ServiceLocator reports as supported is
        // removed from the list in place, before the list becomes the detail items.
        for(AudioFormatUtils.AudioType type : ServiceLocator.getInstance().getSupportedItems(fragment.getContext())){
            profiles.removeIf((p) -> matchesType(type, p));
        }

        fragment.viewModel.setDetailItems(profiles);

        DataRepository repository= BraviaAppManager.getUserDataManager();

        // Without a repository there are no stored profiles to merge, so refreshDetails runs at
        // once with onDone.
        if(repository == null){
            DetailsFragment.refreshDetailsStatic(fragment, onDone);
            return;
        }

        repository.loadAudioProfiles(new DetailsListCallback(this, repository));

    }

    @Override
    public void onError(BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind k){
        // items holds the ids still to try, head first. Example: a failure with [7, 3, 9] repeats
        // the request with [3, 9]. With one id left, loading stops, the error is logged and
        // refreshDetails still runs onDone.
        if (items.size() > 1) {
            ArrayList<Integer> remaining = new ArrayList<>(items.subList(1, items.size()));
            fragment.requestAudioSubtitle(resolutionCode, typeCode, remaining, onDone);
        } else {
            fragment.setLoading(false);
            Logger2.logError(DetailsFragment.LOG_TAG, CoreUtils.formatFailureMessage(type, message, statusCode, exception, k));
            DetailsFragment.refreshDetailsStatic(fragment, onDone);
        }
    }
}
