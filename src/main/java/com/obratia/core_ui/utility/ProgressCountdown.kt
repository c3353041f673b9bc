/*
 * Feeds a MutableLiveData with the milliseconds elapsed on a countdown of maxProgress, ticking as
 * often as the timer allows. When the countdown ends, it resets the value to zero and runs
 * onReset. start begins the timer, cancelTimer stops it without resetting, and finish both stops
 * and resets.
 */
package com.obratia.core_ui.utility

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.obratia.networking.Logger2

class ProgressCountdown(
    var progressLiveData: MutableLiveData<Int>,
    val maxProgress: Long,
    val onReset:Runnable,
) {

    var elapsedMillis = 0L
    private val timer: CountDownTimer = object : CountDownTimer(maxProgress, 1) {
        override fun onFinish() {
            finish()
        }

        override fun onTick(millisecondsUntilFinish: Long) {
            // With maxProgress 5000 and 1200 ms left, 3800 is posted. postValue lets this be
            // called off the main thread.
            elapsedMillis = maxProgress - millisecondsUntilFinish
            progressLiveData.postValue(elapsedMillis.toInt())
        }
    }

    fun cancelTimer(){
        timer.cancel()
    }

    fun finish(){
        timer.cancel()
        elapsedMillis = 0
        // Exceptions from posting or from onReset are logged instead of thrown, and elapsedMillis
        // is already zero by then.
        try {
            progressLiveData.postValue(0)
            onReset.run()
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    fun start(){
        timer.start()
    }
}
