/*
 * Data-binding state for a playback selection screen, which starts with the loading bar hidden.
 */
package com.obratia.bravialounge.viewmodels;

public class PlaybackSelectionActivityViewModel extends BaseViewModel {

    public PlaybackSelectionActivityViewModel() {
        // Calls the override below during construction, so its extra notification runs here too.
        this.setLoadingBarVisible(false);
    }

    @Override
    public void setLoadingBarVisible(boolean loadingBarVisible) {
        super.setLoadingBarVisible(loadingBarVisible);
        notifyPropertyChanged(257);
    }

}
