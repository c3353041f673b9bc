/*
 * Drives an accessible progress view. show() makes it visible, sets its description and, when
 * announceFrequency is positive, starts two loops on the view's message queue. One polls
 * TextToSpeech every 100 ms to measure silence; the other announces the subclass's description
 * every announceFrequency ms, after announceInitialDelay. Announcements wait while speech was
 * heard within the last 3000 ms. hide() and complete() stop both loops and shut TTS down, and a
 * later show() restarts them.
 */
package com.draratro.dtv.uilibrary

import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.ProgressBar
import android.widget.TextView
import com.draratro.dtv.uilibrary.accessibility.AccessibilityHelper

abstract class GuidanceProgress(rootView: View) {
    private val guidanceProgressView: View =
        rootView.findViewById<View>(R.id.guidance_progress)
            ?: throw IllegalArgumentException("ViewGroup with id R.id.guidance_progress is required")

    protected val progressBar: ProgressBar =
        guidanceProgressView.findViewById<ProgressBar>(R.id.guidance_progress_bar)
            ?: throw IllegalArgumentException("ProgressBar with id R.id.guidance_progress_bar is required")

    /**
     * Subtext and percentage views are optional, so subclasses reach them through safe calls.
     */
    protected val subtextView: TextView? =
        guidanceProgressView.findViewById<TextView>(R.id.guidance_progress_subtext)

    protected val progressText: TextView? =
        guidanceProgressView.findViewById<TextView>(R.id.guidance_progress_text)

    /**
     * Built with the object, so a TextToSpeech instance exists from construction, before show() is
     * called.
     */
    private val speechRunnable: SpeechRunnable = SpeechRunnable()

    abstract var description: String

    abstract var announceFrequency: Long

    abstract var announceInitialDelay: Long

    abstract var completedMessage: String

    private val progressRunnable: ProgressRunnable = ProgressRunnable()

    open fun show() {
        // Re-reads description whenever the view gains accessibility focus, so focusing it speaks
        // the current progress rather than the text set at show().
        guidanceProgressView.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
                super.onInitializeAccessibilityEvent(host, event)

                when (event.eventType) {
                    AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED -> {
                        // Set the description again each time the view gains accessibility focus.
                        guidanceProgressView.contentDescription = description
                    }
                }
            }
        })

        // Drops any pending announcement first, so calling show() again does not start a second
        // announcement loop.
        guidanceProgressView.removeCallbacks(progressRunnable)
        guidanceProgressView.visibility = View.VISIBLE
        guidanceProgressView.contentDescription = description
        // A frequency of zero or less shows the view and sets its description but posts neither
        // loop.
        if (announceFrequency > 0) {
            guidanceProgressView.post(speechRunnable)
            guidanceProgressView.postDelayed(progressRunnable, this.announceInitialDelay)
        }
    }

    open fun hide() {
        // Shuts TTS down and stops polling; the released flag lets a later run() create a new
        // instance.
        speechRunnable.release()
        guidanceProgressView.removeCallbacks(progressRunnable)
        guidanceProgressView.visibility = View.GONE
    }

    /**
     * Does not hide the view. It stops both loops so no progress text follows, then leaves the
     * completed message as description and speaks it.
     */
    open fun complete() {
        speechRunnable.release()
        guidanceProgressView.removeCallbacks(progressRunnable)
        guidanceProgressView.contentDescription = completedMessage
        AccessibilityHelper.interruptIfEnabled(guidanceProgressView.context)
        AccessibilityHelper.announce(guidanceProgressView.context, completedMessage)
    }

    open fun updateProgress(progress: Int) {
        progressBar.setProgress(progress, true)
    }

    // This tracks whether or not TTS is actively speaking.
    // It is used to prevent progress announcements from speaking at the same time as TTS.
    private inner class SpeechRunnable : Runnable {
        private var tts: TextToSpeech
        private var lastSpeechTime: Long
        private var released = false

        init {
            this.tts = TextToSpeech(guidanceProgressView.context, null) // The listener is optional.
            this.lastSpeechTime = SystemClock.uptimeMillis()
        }

        /**
         * Is text to speech speaking recently?
         *
         * @return true if text to speech is speaking presently or has spoken recently.
         */
        val isSpeakingRecently: Boolean
            // Up to 3000 ms of silence still counts as speaking recently.
            get() = this.silenceDuration < 3000L

        /**
         * Starts at 0, so isSpeakingRecently is true until the first poll measures real silence.
         */
        private var silenceDuration: Long = 0L

        fun release() {
            guidanceProgressView.removeCallbacks(this)
            tts.shutdown()
            released = true
        }

        override fun run() {
            // Recreates TTS after a hide() or complete() followed by show(), and resets
            // lastSpeechTime so silence is counted from the new instance.
            if (released) {
                this.tts = TextToSpeech(guidanceProgressView.context, null)
                this.lastSpeechTime = SystemClock.uptimeMillis()
                released = false
            }
            if (tts.isSpeaking) {
                this.silenceDuration = 0
                this.lastSpeechTime = SystemClock.uptimeMillis()
            } else {
                // For example, 4200 ms after the last detected speech this is 4200, so
                // isSpeakingRecently turns false and the next announcement can go ahead.
                this.silenceDuration = SystemClock.uptimeMillis() - this.lastSpeechTime
            }
            // Poll every 100 ms.
            guidanceProgressView.postDelayed(this, 100L)
        }
    }

    private inner class ProgressRunnable : Runnable {
        private var blinkToggle = false

        private fun announce() {
            var description = description

            // Indeterminate text never changes, so a space is added on every other announcement,
            // giving "Loading" then "Loading " then "Loading".
            if (progressBar.isIndeterminate) {
                // Alternate the text so that repeated announcements are not suppressed.
                if (blinkToggle) {
                    description += " "
                }
            }

            guidanceProgressView.contentDescription = description
            // The content description is updated even while hidden, but speech happens only when
            // the view is VISIBLE.
            if (guidanceProgressView.visibility == View.VISIBLE) {
                AccessibilityHelper.announce(guidanceProgressView.context, description)
            }
            blinkToggle = !this.blinkToggle
        }

        override fun run() {
            // Checked on every run, so setting announceFrequency to zero or less ends the loop at
            // its next run; while speech is recent it retries every 100 ms.
            if (announceFrequency > 0) {
                if (speechRunnable.isSpeakingRecently) {
                    guidanceProgressView.postDelayed(this, 100L)
                } else {
                    announce()
                    guidanceProgressView.postDelayed(this, announceFrequency)
                }
            }
        }
    }
}
