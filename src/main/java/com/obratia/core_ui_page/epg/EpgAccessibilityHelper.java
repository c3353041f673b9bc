package com.obratia.core_ui_page.epg;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.obratia.core.data.MockGuide;

import java.util.Date;
import java.util.List;

/**
 * TV Guide virtual view hierarchy
<pre>
== Guide ==
    --- Row 1 ---
        - Channel Info
        - Event 1
        - Event 2
        - Event 3
    --- Row 2 ---
        - Channel Info
        - Event 1
        - Event 2
        - Event 3
    --- Row 3 ---
        - Channel Info
        - Event 1
        - Event 2
        - Event 3
</pre>

 */
public class EpgAccessibilityHelper extends ExploreByTouchHelper {

    /**
     * Virtual view ids pack the row and entry as ROW_STRIDE * channelIndex + (entryIndex + 1), so
     * a low part of 0 is the channel info cell. For example, channel 2, entry 4 gives 2004 + 1 =
     * 2005. A channel with 999 or more programs would produce ids that spill into the next row's
     * range.
     */
    static final int ROW_STRIDE = 1000;
    /**
     * Window after the selected entry's start time within which events are exposed as virtual
     * views.
     */
    static final int VISIBLE_HOURS = 3;
    private final EpgView epgView;

    public EpgAccessibilityHelper(EpgView view) {
        super(view);
        epgView = view;
    }

    /**
     * Returns view-space bounds for a channel info cell (entryIndex == -1) or an event cell, after
     * subtracting scrollX and scrollY.
     */
    private Rect boundsFor(int channelIndex, int entryIndex) {
        final Rect bounds = new Rect();
        float rowTop = epgView.headerOffset +
                (epgView.rowHeight + epgView.itemSpacing) * channelIndex - epgView.scrollY;
        if (entryIndex == -1) {
            // channel info element
            int channelStartX = epgView.timelineStartX;
            final MockGuide.Channel2 channel = epgView.epgData.getChannels().get(channelIndex);

            // start time of the first event, clamped to the current screen time
            long msToStartOfProgramFromScreenTime = Math.max(channel.getPrograms().get(0).getStartTime(),
                    epgView.animatedTime);

            // convert to number of pixels relative to the fixed timeline start position
            float programStartX = epgView.timelineStartX - epgView.scrollX
                    + epgView.timeToPixels(msToStartOfProgramFromScreenTime - epgView.animatedTime);

            int width = epgView.channelColumnWidth;

            float cellEndXRelative = programStartX + epgView.channelColumnWidth + epgView.itemSpacing;

            if (cellEndXRelative < 0) {
                // cell is off the left of the screen: shift the channel bar to end just left of it
                channelStartX = (int) cellEndXRelative - 1;
            }

            bounds.set(channelStartX,
                (int)rowTop,
                channelStartX + width,
                (int)(rowTop + epgView.rowHeight));
        } else {
            // event element
            final MockGuide.Channel2 channel = epgView.epgData.getChannels().get(channelIndex);
            final MockGuide.ScheduleEntry entry = channel.getPrograms().get(entryIndex);

            // start time of this event, clamped to the current screen time
            long msToStartOfProgramFromScreenTime = Math.max(entry.getStartTime(), epgView.animatedTime);
            // The start is clamped to animatedTime, so the duration is cut by the same amount to
            // keep the cell's end time unchanged. For example, a 30 min program that began 10 min
            // before animatedTime gets a 20 min wide cell starting at the timeline.
            long msProgramDuration = entry.getDuration();

            if (entry.getStartTime() < epgView.animatedTime) {
                // We want to show the remaining duration for this program
                msProgramDuration -= (epgView.animatedTime - entry.getStartTime());
            }

            // convert to number of pixels relative to the fixed timeline start position
            float programStartX = epgView.timelineStartX - epgView.scrollX
                    + epgView.timeToPixels(msToStartOfProgramFromScreenTime - epgView.animatedTime);

            // Event cells start to the right of the channel column plus one item spacing.
            float cellStartX = programStartX + epgView.channelColumnWidth + epgView.itemSpacing;
            float cellEndX = cellStartX + epgView.timeToPixels(msProgramDuration);

            bounds.set((int)cellStartX, (int)rowTop, (int)cellEndX, (int)(rowTop + epgView.rowHeight));
        }
        return bounds;
    }

    /**
     * Returns the channel index under y, or -1 when it falls outside the channel list. The divisor
     * includes itemSpacing, so the gap below a row counts as that row.
     */
    private int rowAt(float y) {
        // Account for scrollY and header offset before calculating row index
        float adjustedY = y + epgView.scrollY - epgView.headerOffset;
        int channelIndex = (int) (adjustedY / (epgView.rowHeight + epgView.itemSpacing));
        if (channelIndex < 0 || channelIndex >= epgView.epgData.getChannels().size())
            channelIndex = -1;

        return channelIndex;
    }

    /**
     * Returns the entry index under x, or -1 over the channel column or for an invalid row. Each
     * program is hit-tested against the same bounds that are reported for its node.
     */
    private int columnAt(float x, int channelIndex) {
        int result;
        int channelStartX = epgView.timelineStartX;

        if (x < channelStartX + epgView.channelColumnWidth || channelIndex < 0) {
            result = -1;
        } else {
            // Left edge of the first program's cell, shifted by the horizontal scroll.
            float cellX = channelStartX + epgView.channelColumnWidth + epgView.itemSpacing - epgView.scrollX;

            final MockGuide.Channel2 channel = epgView.epgData.getChannels().get(channelIndex);

            // Find matching entry
            result = -1;
            for (int i = 0; i < channel.getPrograms().size(); ++i) {
                final MockGuide.ScheduleEntry entry = channel.getPrograms().get(i);
                final Rect cell = boundsFor(channelIndex, i);
                cellX = cell.left;
                float cellWidth = cell.width();

                if (x >= cellX && x < cellX + cellWidth) {
                    result = i;
                    break;
                }

                cellX += cellWidth;
            }
        }

        return result;
    }

    /**
     * Sends an accessibility-focus event for the given virtual view unless it already has
     * accessibility focus. Any exception thrown while doing so is swallowed.
     *
     * @param virtualViewId the virtual view to focus
     */
    public void moveAccessibilityFocus(int virtualViewId) {
        try {
            if (getAccessibilityFocusedVirtualViewId() != virtualViewId) {
                sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            }
        } catch (Exception ex) {
            // ignored: moving focus is best effort
        }
    }

    @Override
    protected int getVirtualViewAt(float x, float y) {
        if (y < epgView.headerOffset) {
            // above the grid rows
            return INVALID_ID;
        }
        int channelIndex = rowAt(y); // scroll-adjusted
        int entryIndex = columnAt(x, channelIndex);  // scroll-adjusted

        int result = INVALID_ID;

        if (channelIndex >= 0 && channelIndex < epgView.epgData.getChannels().size()) {
            if (entryIndex == -1) {
                // A low part of 0 selects the channel info cell. This id is also returned when x
                // is over the channel column.
                result = ROW_STRIDE * channelIndex;
            } else if (entryIndex >= 0) {
                result = ROW_STRIDE * channelIndex + (entryIndex + 1);
            }
        }

        return result;
    }

    @Override
    protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
        for (int channelIndex = 0; channelIndex < epgView.epgData.getChannels().size(); ++channelIndex) {
            int virtualIndexStart = ROW_STRIDE * channelIndex;
            // channel info element
            virtualViewIds.add(virtualIndexStart);

            // only add events that occur within the next three hours
            MockGuide.Channel2 channel = epgView.epgData.getChannels().get(channelIndex);
            // The cutoff is relative to the selected entry's start, not the current time; 3 h =
            // 10,800,000 ms, which fits in int. The break relies on programs being ordered by
            // start time.
            long maxTime = epgView.getSelectedEntry().getStartTime() + (VISIBLE_HOURS * 60 * 60 * 1000);

            // event elements for the next three hours
            for (int i = 0; i < channel.getPrograms().size(); ++i) {
                MockGuide.ScheduleEntry entry = channel.getPrograms().get(i);
                if (entry.getStartTime() >= maxTime) break;
                virtualViewIds.add(virtualIndexStart + (i + 1));
            }
        }
    }

    @Override
    protected boolean onPerformActionForVirtualView(int virtualViewId, int action, @Nullable Bundle arguments) {
        switch (action) {
            case AccessibilityNodeInfoCompat.ACTION_CLICK: {
                // Decodes the id, so 2005 gives channel 2, entry 4. An id with a low part of 0
                // gives entryIndex -1, the channel cell.
                int channelIndex = virtualViewId / ROW_STRIDE;
                int entryIndex = (virtualViewId % ROW_STRIDE) - 1;

                epgView.selectedChannelIndex = channelIndex;
                epgView.selectedEntryIndex = entryIndex;
                // The listener runs after both indices are set, so the getters return the new
                // selection.
                epgView.listener.onEntrySelected(epgView.getSelectedChannel(), epgView.getSelectedEntry());
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public void onPopulateEventForVirtualView(int virtualViewId, @NonNull AccessibilityEvent event) {
        super.onPopulateEventForVirtualView(virtualViewId, event);

        // Moving accessibility focus also moves the guide's own selection.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            epgView.selectByPosition(virtualViewId);
        }
    }

    /**
     * Populates a virtual view with its content description, text, click action and bounds.
     *
     * @param virtualViewId the identifier of the virtual view to populate
     * @param node the node to populate
     */
    @Override
    protected void onPopulateNodeForVirtualView(int virtualViewId, @NonNull AccessibilityNodeInfoCompat node) {
        // Same decoding as the click action; entryNum == -1 is the channel info cell.
        int channelIndex = virtualViewId / ROW_STRIDE;
        int entryNum = (virtualViewId % ROW_STRIDE) - 1;
        MockGuide.Channel2 channel = epgView.epgData.getChannels().get(channelIndex);

        if (entryNum == -1) {
            node.setContentDescription("Channel: " + channel.getName());
            node.setText(channel.getName());
        } else {
            MockGuide.ScheduleEntry entry = channel.getPrograms().get(entryNum);
            String title = entry.getTitle();
            String epTitle = "";
            if(entry.getMetadata() != null)
                epTitle = entry.getMetadata().getTitle();

            // The episode title is appended only when present and different from the title, with
            // no separator inserted.
            if (epTitle != null && !epTitle.isEmpty() && !epTitle.equals(title)) {
                title += entry.getMetadata().getTitle();
            }
            node.setContentDescription(title + " at " + epgView.timeFormat.format(new Date(entry.getStartTime())));
            node.setText(entry.getTitle());
        }

        node.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
        node.setBoundsInParent(boundsFor(channelIndex, entryNum));
    }
}
