/*
 * Final step of the audio-profile chain: once AudioProfile.loadBadges is done, it calls
 * refreshDetails on the owning callback's fragment, passing that callback's onDone.
 */
package com.obratia.bravialounge.fragments;

class DetailsRefreshRunnable implements Runnable{

    final DetailsListCallback listCallback;

    DetailsRefreshRunnable(final DetailsListCallback listCallback){
        this.listCallback= listCallback;
    }

    @Override
    public void run() {
        final DetailsAdapterCallback adapterCallback= listCallback.adapterCallback;

        DetailsFragment.refreshDetailsStatic(adapterCallback.fragment, adapterCallback.onDone);
    }

}
