/*
 * Final gate of the episode load: on completion it stores the list SeasonLoader built as the
 * series' episodes and reports the series to the caller as a PAGE_ITEM_REQUEST success.
 */
package com.obratia.core.data.PageItems;

import com.obratia.core.BaseSession;

import java.util.ArrayList;

class SeriesListCallback extends BaseSession.CompletionGate {
    final SeasonLoader loader;
    final ArrayList list;

    SeriesListCallback(SeasonLoader loader, ArrayList list) {
        this.loader = loader;
        this.list = list;
    }

    @Override
    public void onComplete() {
        // Prepare final list
        loader.series.setEpisodes(list);
        // Make final callback
        loader.callback.onSuccess(loader.series, BaseSession.RequestKind.PAGE_ITEM_REQUEST);
    }
}
