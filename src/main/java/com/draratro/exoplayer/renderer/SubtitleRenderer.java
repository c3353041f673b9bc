package com.draratro.exoplayer.renderer;

/**
 * The subtitle timing shift shared by every player: SUB_TITLE_SHIFT is the offset, in µs, between
 * a shifted subtitle start and its original start, and shiftListener is told of each shift.
 * media3's TextRenderer is final and served as it is, so no renderer of this build shifts cues:
 * the shift stays what the player last set.
 */
public final class SubtitleRenderer {

    public interface ShiftListener {
        void onShift(long startTimeUs, long shiftedStartTimeUs);
    }

    public static volatile ShiftListener shiftListener;

    public static volatile long SUB_TITLE_SHIFT = 0;

    private SubtitleRenderer() {
    }
}
