/*
 * Shows a countdown to a target instant as four zero-padded numbers with settable captions. A
 * target given in millis, as a Calendar, or as a UTC string parsed by CoreUtils always ends up in
 * setCountdownMillis. That method stores the target, refreshes the digits and can start a
 * CountDownTimer. On each one-second tick the digits are recomputed from the wall clock rather
 * than from a tick count, and onCountDownComplete runs at the end. Attaching to a window restarts
 * the timer and detaching cancels it, so a target set while detached takes effect on the next
 * attach.
 */
package com.obratia.core_ui.views

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratia.core.utility.CoreUtils
import com.obratia.core_ui.databinding.ProfileLayoutBinding
import java.util.Calendar

class CountDownTimerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleRes){

    private val binding: ProfileLayoutBinding = ProfileLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private var daysValue: Int = 0
    private var hoursValue: Int = 0
    private var minutesValue: Int = 0
    private var secondsValue: Int = 0

    private var daysLabel: String = ""
    private var hoursLabel: String = ""
    private var minutesLabel: String = ""
    private var secondsLabel: String = ""

    var targetTime: Long? = null

    private var timer: CountDownTimer? = null

    var onCountDownComplete: Runnable? = null

    /**
     * This is the number of milliseconds from now until targetTime. It is 0 when no target is set
     * and negative once the target has passed; the value setters clamp that to zero.
     */
    val remainingTime: Long
        get() = targetTime?.let { it - System.currentTimeMillis() } ?: 0

    fun setCountdownMillis(value: Long?, startTimer: Boolean) {
        targetTime = value
        updateValues()
        if (startTimer) startTimer()
    }

    fun setCountdownCalendar(time: Calendar, startTimer: Boolean) {
        setCountdownMillis(time.timeInMillis, startTimer)
    }

    fun setCountdownUtc(utcTime: String, startTimer: Boolean) {
        // When parsing gives null, the call returns and the previous target and timer stay as they
        // were.
        val date = CoreUtils.parseTimestamp(utcTime) ?: return
        setCountdownMillis(date.time, startTimer)
    }

    /**
     * A null argument leaves that caption untouched, so a caller can change a single label.
     */
    fun setLabels(days: String?, hours: String?, minutes: String?, seconds: String?) {
        if (days != null) setDaysLabel(days)
        if (hours != null) setHoursLabel(hours)
        if (minutes != null) setMinutesLabel(minutes)
        if (seconds != null) setSecondsLabel(seconds)
    }

    fun startTimer() {
        // Any running timer is cancelled first so that two timers never write into the same views.
        timer?.cancel()
        timer = null
        // With no target or a past one, the duration is zero or negative, which CountDownTimer
        // finishes at once. In that case onCountDownComplete runs right away.
        timer = object : CountDownTimer(remainingTime, 1000) {
            override fun onTick(millisUntilFinished: Long) = updateValues()
            // When no callback is set, the elvis to Unit only gives this expression body a Unit
            // result.
            override fun onFinish() = onCountDownComplete?.run() ?: Unit
        }
        timer?.start()
    }

    /**
     * Example: 90,061,000 ms remaining gives 90,061 s. That is 1 second (90061 % 60), 1 minute
     * (1501 % 60), 1 hour (25 % 24) and 1 day (90061 / 86400).
     */
    private fun updateValues() {
        val rtSeconds = remainingTime / 1000
        setSecondsValue((rtSeconds % 60).toInt())
        setMinutesValue(((rtSeconds / 60) % 60).toInt())
        setHoursValue(((rtSeconds / 3600) % 24).toInt())
        // Days are not wrapped, so more than 99 days shows three or more digits.
        setDaysValue((rtSeconds / 86400).toInt())
    }

    fun getDaysValue() = daysValue

    fun setDaysValue(value: Int) {
        // A negative remainder, such as -5 from -5 % 60, is clamped to 0 so that 00 shows instead
        // of a minus sign.
        daysValue = if (value < 0) 0 else value
        binding.firstValue.text = String.format("%02d", daysValue)
    }

    fun getHoursValue() = hoursValue

    fun setHoursValue(value: Int) {
        hoursValue = if (value < 0) 0 else value
        binding.secondValue.text = String.format("%02d", hoursValue)
    }

    fun getMinutesValue() = minutesValue

    fun setMinutesValue(value: Int) {
        minutesValue = if (value < 0) 0 else value
        binding.thirdValue.text = String.format("%02d", minutesValue)
    }

    fun getSecondsValue() = secondsValue

    fun setSecondsValue(value: Int) {
        secondsValue = if (value < 0) 0 else value
        binding.fourthValue.text = String.format("%02d", secondsValue)
    }

    fun getDaysLabel() = daysLabel

    /**
     * The days caption is written to nameView. The hours, minutes and seconds captions go to
     * firstCaption, secondCaption and thirdCaption.
     */
    fun setDaysLabel(value: String) {
        daysLabel = value
        binding.nameView.text = daysLabel
    }

    fun getHoursLabel() = hoursLabel

    fun setHoursLabel(value: String) {
        hoursLabel = value
        binding.firstCaption.text = hoursLabel
    }

    fun getMinutesLabel() = minutesLabel

    fun setMinutesLabel(value: String) {
        minutesLabel = value
        binding.secondCaption.text = minutesLabel
    }

    fun getSecondsLabel() = secondsLabel

    fun setSecondsLabel(value: String) {
        secondsLabel = value
        binding.thirdCaption.text = secondsLabel
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startTimer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The target is kept after detach, so the next attach resumes the countdown from the
        // current time.
        timer?.cancel()
        timer = null
    }

}
