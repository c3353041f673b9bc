/*
 * Wraps purchase-status responses as StreamCandidate objects stamped with their creation time, and
 * picks among them: pickEarliest returns the enabled candidate with the lowest sequence, and
 * CandidateSet keeps the first five candidates of a list in fixed slots and applies the same
 * choice to them.
 */
package com.obratia.core.data;

import com.obratia.networking.data.catalog.PurchaseStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StreamCandidate {

    private long createdAt;
    private int width;
    private int height;
    private boolean enabled;
    private int index;
    private int duration;
    private int sequence;
    private int fileSize;

    public StreamCandidate(int index) {
        // Creation time is in milliseconds since the epoch; this constructor and the next one
        // leave enabled false, so pickEarliest skips such candidates until setEnabled(true) is
        // called.
        createdAt = System.currentTimeMillis();
        this.index = index;
    }

    public StreamCandidate(int index, int sequence) {
        createdAt = System.currentTimeMillis();
        this.index = index;
        this.sequence = sequence;
    }

    public StreamCandidate(PurchaseStatus response) {
        createdAt = System.currentTimeMillis();
        // Mapping: index from the parent product id, sequence from the transaction type, enabled
        // from ownership, height from the highest quality, width from the country id, duration
        // from the response code and fileSize from the white-label campaign id.
        index = response.getParentProductId();
        sequence = response.getTransactionType();
        enabled = response.isOwned();
        height = response.getHighestQuality();
        width = response.getCountryId();
        duration = response.getResponseCode();
        fileSize = response.getWhiteLabelCampaignId();
    }

    public static ArrayList<StreamCandidate> fromResponses(ArrayList<PurchaseStatus> rentalResponses) {
        ArrayList<StreamCandidate> result = new ArrayList<>();
        for (PurchaseStatus response: rentalResponses) {
            result.add(new StreamCandidate(response));
        }
        return result;
    }

    public static StreamCandidate pickEarliest(List<StreamCandidate> list) {
        StreamCandidate result = null;
        for (StreamCandidate candidate: list) {
            if ((candidate != null) && (candidate.isEnabled())) {
                // Strict < keeps the first of equal sequences. Example: sequences 3 (enabled), 1
                // (disabled), 2 (enabled), 2 (enabled) give the first 2; an empty list, or one
                // with no enabled candidate, gives null.
                if ((result == null) || (candidate.getSequence() < result.getSequence())) {
                    result = candidate;
                }
            }
        }
        return result;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getIndex() {
        return index;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getSequence() {
        return sequence;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getDuration() {
        return duration;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public static class CandidateSet {

        StreamCandidate[] slots = new StreamCandidate[5];

        public CandidateSet(List<StreamCandidate> list) {
            // Only the first five list items are kept; with fewer, the remaining slots stay null,
            // which getSlot may return and pickEarliest skips.
            for (int i = 0; i < slots.length; i++) {
                if (i < list.size()) {
                    slots[i] = list.get(i);
                }
            }
        }

        public StreamCandidate getSlot(int index) {
            // Any index outside 0 to 4 gives null instead of throwing.
            if ((index >= 0) && (index < slots.length)) {
                return slots[index];
            }
            return null;
        }

        public StreamCandidate earliest() {
            return StreamCandidate.pickEarliest(Arrays.asList(slots));
        }
    }
}
