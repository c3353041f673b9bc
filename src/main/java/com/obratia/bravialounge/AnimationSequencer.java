package com.obratia.bravialounge;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Runs animation steps one after another on the main thread. A step waits its delay, runs its
 * start action, plays its animation on its view for its duration, then runs its end action; a
 * step without a view or animation only waits the duration. reverse stops the sequence where it
 * is and runs the reset action given to the constructor.
 */
public class AnimationSequencer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<SequenceStep> steps = new ArrayList<>();
    @Nullable
    private final Runnable onReverse;
    private int current = -1;
    private boolean stopped = false;

    public AnimationSequencer(@Nullable Runnable onReverse) {
        this.onReverse = onReverse;
    }

    public void enqueue(SequenceStep step) {
        steps.add(step);
    }

    public void start() {
        stopped = false;
        current = -1;
        runNext();
    }

    /**
     * Pending steps are dropped and a running animation is cleared before the reset action runs.
     */
    public void reverse() {
        stopped = true;
        handler.removeCallbacksAndMessages(null);
        if (current >= 0 && current < steps.size() && steps.get(current).target != null) {
            steps.get(current).target.clearAnimation();
        }
        if (onReverse != null) {
            onReverse.run();
        }
    }

    private void runNext() {
        current++;
        if (stopped || current >= steps.size()) {
            return;
        }
        SequenceStep step = steps.get(current);
        handler.postDelayed(() -> play(step), step.delay);
    }

    private void play(SequenceStep step) {
        if (stopped) {
            return;
        }
        if (step.onStart != null) {
            step.onStart.run();
        }
        if (step.target != null && step.animation != null) {
            step.animation.setDuration(step.duration);
            step.target.startAnimation(step.animation);
        }
        handler.postDelayed(() -> finish(step), step.duration);
    }

    private void finish(SequenceStep step) {
        if (stopped) {
            return;
        }
        if (step.onEnd != null) {
            step.onEnd.run();
        }
        runNext();
    }

    public static class SequenceStep {
        @Nullable
        final View target;
        @Nullable
        final Animation animation;
        final int delay;
        final long duration;
        @Nullable
        final Runnable onStart;
        @Nullable
        final Runnable onEnd;

        public SequenceStep(@Nullable View target, @Nullable Animation animation, int delay, long duration, @Nullable Runnable onStart, @Nullable Runnable onEnd) {
            this.target = target;
            this.animation = animation;
            this.delay = delay;
            this.duration = duration;
            this.onStart = onStart;
            this.onEnd = onEnd;
        }
    }
}
