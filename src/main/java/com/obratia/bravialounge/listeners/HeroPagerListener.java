package com.obratia.bravialounge.listeners;

import com.obratia.bravialounge.viewmodels.HeroItemViewModel;

import java.util.ArrayList;

/**
 * Receives the target page index together with the full hero item list.
 */
public interface HeroPagerListener {
    /**
     * Callback passes the current view pager position which should be visible
     */
    void onManualChange(int position, ArrayList<HeroItemViewModel> itemViewModelArray);
}
