/*
 * Exposes an action item and a visibility flag as LiveData for a guidance screen and ties that
 * flag to an inactivity timer. setConfiguration builds the timer and observes it forever; each
 * string it emits is announced, then the panel becomes visible at once or, when the string is
 * non-empty and accessibility is enabled, after 3000 ms. onCleared cancels pending delayed posts,
 * the timer and the observer, and setConfiguration calls it before replacing a timer. The visible
 * flag is only ever set to true.
 */
package com.draratro.dtv.uilibrary.ui

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.draratro.dtv.uilibrary.accessibility.AccessibilityHelper
import com.draratro.dtv.uilibrary.utils.InactivityTimeoutConfiguration
import com.draratro.dtv.uilibrary.utils.InactivityTimerLiveData
import guidance.ActionData

open class GuidanceViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Created lazily on the first delayed show, so onCleared has nothing to cancel before then.
     */
    private var handler: Handler? = null

    private val itemLiveData = MutableLiveData<ActionData>()
    val items: LiveData<ActionData>
        get() = itemLiveData

    private var configManager: InactivityTimerLiveData? = null
    val configuration: InactivityTimerLiveData?
        get() = configManager

    private val visibleLiveData = MutableLiveData<Boolean>()
    val visible: LiveData<Boolean>
        get() = visibleLiveData

    /**
     * Held in a field so the same instance can be removed in onCleared.
     */
    private val observer: Observer<String> = object : Observer<String> {
        override fun onChanged(value: String) {
            onAccessibilityChanged(application, this@GuidanceViewModel, value)
        }
    }

    private fun markVisible() {
        visibleLiveData.value = true
    }

    /**
     * A null configuration keeps the current timer; observing it again with the same observer is
     * ignored by LiveData.
     */
    fun setConfiguration(conf: InactivityTimeoutConfiguration?) {
        if (conf != null) {
            configuration?.also { onCleared() }
            configManager = InactivityTimerLiveData(conf)
        }
        configuration?.observeForever(observer)
    }

    fun setItem(item: ActionData?) {
        itemLiveData.value = item
    }

    override fun onCleared() {
        // A null token removes every pending callback, including a delayed markVisible.
        handler?.removeCallbacksAndMessages(null)
        configuration?.cancel()
        configuration?.removeObserver(observer)
    }

    companion object {
        private fun onAccessibilityChanged(
            application: Application,
            viewModel: GuidanceViewModel,
            message: String
        ) {
            val utils = AccessibilityHelper
            utils.announce(application, message)
            // Example: a non-empty message while an accessibility service runs shows the panel
            // 3000 ms later; an empty message shows it immediately.
            if (message.isNotEmpty() && utils.isAnyAccessibilityEnabled(application)) {
                // Show the panel only after a delay while accessibility is enabled.
                viewModel.handler = viewModel.handler ?: Handler(Looper.getMainLooper())
                viewModel.handler?.postDelayed({
                        viewModel.markVisible()
                    }, 3000L)

            } else {
                viewModel.markVisible()
            }
        }
    }
}
