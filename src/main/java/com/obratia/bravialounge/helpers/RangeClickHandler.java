/*
 * Routes a click on a content row to an action: opening item details, opening content by a hero
 * item's rank for feature-template rows, or playing a season from the clicked episode. When a
 * click falls in a registered index range, the item index is shifted by baseOffset for each raw
 * index past the range start. The row is found through LoungeUtils.findIndexOfItem. Failures are
 * logged through Logger2, and most of them also show a generic popup.
 */
package com.obratia.bravialounge.helpers;

import android.content.Context;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.data.ResultSection;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.utils.PlaybackHelper2;
import com.obratia.bravialounge.viewmodels.ItemViewModel;
import com.obratia.core.analytics.AnalyticsTracker;
import com.obratia.core.data.ContentDetails;
import com.obratia.core_ui.data.ArtworkInfo;
import com.obratia.networking.Logger2;

import java.util.ArrayList;
import java.util.stream.Collectors;

@Deprecated
public class RangeClickHandler {
    /**
     * Step added to the item index for each raw index past a range start; it is set from the
     * constructor's multiplier.
     */
    private int baseOffset;
    /**
     * Searched in insertion order, so when ranges overlap the one added first wins.
     */
    private ArrayList<IndexRange> ranges;

    private static class IndexRange {
        private int start;
        private int end;
        private int base;

        public IndexRange(int start, int end, int base) {
            this.start = start;
            this.end = end;
            this.base = base;
        }

        public int getEnd() {
            return base;
        }

        public int getStart() {
            return end;
        }
    }

    public RangeClickHandler(ArrayList<ItemViewModel> itemViewModels, int multiplier) {
        this.baseOffset = multiplier;
        this.ranges = new ArrayList<>();
    }

    public void addRange(int start, int end, int base) {
        ranges.add(new IndexRange(start, end, base));
    }

    public int getBaseOffset() {
        return baseOffset;
    }

    /**
     * Returns the getStart() value of the first range whose getStart() and getEnd() values enclose
     * selectedItemIdx, inclusive at both ends. If none does it returns Integer.MIN_VALUE, which
     * handleItemClick treats as no range.
     */
    public int findRangeStart(int selectedItemIdx) {
        for (IndexRange range : ranges) {
            if (selectedItemIdx >= range.getStart() && selectedItemIdx <= range.getEnd()) {
                return range.getStart();
            }
        }
        return Integer.MIN_VALUE;
    }

    /**
     * The artwork index is set from the clicked item before any branch, so whichever action runs
     * receives it. Branches are tried in order: range hit, feature template, plain items,
     * episodes, and finally only a log line with no popup.
     */
    public void handleItemClick(int itemPosition, int rawIndex, int clickIndex, ArrayList<ResultSection> contentRows, MainActivity activity, Context context, String TAG, ArtworkInfo artworkInfo) {

        int rangeStart = findRangeStart(itemPosition);
        int assetRowIndex = LoungeUtils.findIndexOfItem(contentRows, itemPosition);

        ResultSection assetRow = contentRows.get(assetRowIndex);
        if (assetRow.getItems() != null) {
            artworkInfo.setIndex(assetRow.getItems().get(clickIndex).getProductId());
        }
        if (rangeStart != Integer.MIN_VALUE) {
            // For example, baseOffset 5, rangeStart 10, rawIndex 12 and clickIndex 3 give
            // extraOffset 10 and finalIndex 13.
            int extraOffset = (rawIndex - rangeStart) * baseOffset;
            int finalIndex = clickIndex + extraOffset;
            activity.gotoDetails(assetRow.getItems().get(finalIndex), "", artworkInfo);

            // Check if feature template
        } else if (assetRow.getTemplate() != null
                && assetRow.getTemplate().getCode() != null
                && assetRow.getTemplate().getCode().equals("feature-template")) {

            // Each failure path logs, shows the generic popup and returns, so no navigation
            // happens.
            if (assetRow.getHeroItems() != null) {
                if (assetRow.getHeroItems().get(clickIndex) == null) {
                    Logger2.logError(TAG, "Feature template item at index " + assetRowIndex + " has no hero item at position " + clickIndex);
                    LoungeUtils.showPopup(context);
                    return;
                }

                if (assetRow.getHeroItems().get(clickIndex).getCategory() == null) {
                    Logger2.logError(TAG, "Feature template item at index " + assetRowIndex + " has a hero item with no navigation link at position " + clickIndex);
                    LoungeUtils.showPopup(context);
                    return;
                }

                // A rank of 0 is treated as unsupported, so only a non-zero rank is opened through
                // loadContentAndOpen.
                if (assetRow.getHeroItems().get(clickIndex).getRank() != 0) {
                    activity.loadContentAndOpen(assetRow.getHeroItems().get(clickIndex).getRank(), "", artworkInfo);
                } else {
                    Logger2.logError(TAG, "Unsupported feature template item type at index " + assetRowIndex + " and position " + clickIndex);
                    LoungeUtils.showPopup(context);
                }
            } else {
                Logger2.logError(TAG, "Feature template item at index" + assetRowIndex + "has no hero items");
                LoungeUtils.showPopup(context);
            }
        } else if (assetRow.getItems() != null) {
            activity.gotoDetails(assetRow.getItems().get(clickIndex), "", artworkInfo);
        } else if (assetRow.getEpisodes() != null) {
            // A clickIndex past the last episode does nothing, not even a log. Episodes from
            // clickIndex onward are copied into a new list so playback carries on through the rest
            // of the season, and the Watch_Episode event is recorded before playback starts.
            if (clickIndex < assetRow.getEpisodes().size()) {
                ArrayList<ContentDetails> episodes = new ArrayList<>(assetRow.getEpisodes().stream().skip(clickIndex).collect(Collectors.toList()));
                BraviaAppManager.getAnalyticsTracker(activity).recordEvent(AnalyticsTracker.EventName.Watch_Episode);
                PlaybackHelper2.playSeason(activity, assetRow.getSeason().getProductId(), episodes, "" , false);
            }
        } else {
            Logger2.logError(TAG, "Item at index " + assetRowIndex + "is not a feature template item and has no base items");
        }
    }
}
