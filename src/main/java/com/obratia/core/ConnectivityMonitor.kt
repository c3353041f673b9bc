package com.obratia.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.obratia.core.utility.CoreUtils
import com.obratia.networking.Logger2
import listeners.ConnectionChangeListener
import listeners.ForegroundBackgroundListener

/**
 * A class used for monitoring connectivity with various callbacks
 */
open class ConnectivityMonitor(private val context: Context,
                          private val allowOfflineMode: Boolean,
                          private val changeListener: ConnectionChangeListener?,
                          var transitionListener: ConnectionTransitionListener?) {

    companion object {

        // The delay time for transition checks
        const val TRANSITION_DELAY_MS = 500L

        // Tag used for logger
        val TAG: String = ConnectivityMonitor::class.java.simpleName
    }

    // Defines the conditions we're looking for
    private val request = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        .build()

    // Define the callback used when monitoring for network changes
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            scheduleOnlineTransition()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            scheduleOfflineTransition()
        }

        // No matching network being found is handled the same as a lost one.
        override fun onUnavailable() {
            super.onUnavailable()
            scheduleOfflineTransition()
        }
    }

    // Create a listener to handle when the app is brought to the foreground or backgrounded
    private val foregroundListener = object: ForegroundBackgroundListener {
        override fun onBackgrounded() {
            inBackground = true
        }

        override fun onForegrounded() {
            inBackground = false
            // Checks that ran while backgrounded did not transition, so the current state is
            // re-evaluated on return.
            if (isNetworkAvailable()) {
                scheduleOnlineTransition()
            } else {
                scheduleOfflineTransition()
            }
        }
    }

    // Create the application lifecycle observer for foreground or backgrounded callbacks
    val lifecycleObserver = AppLifecycleObserver(foregroundListener)

    // Defines if the application is in the backgrounded or foregrounded state
    private var inBackground = false

    /**
     * Schedule an offline mode transition using a handler runnable
     * Checks if we are not in the background and that the network is really NOT available
     */
    private fun scheduleOfflineTransition() {
        Logger2.logDebug(TAG, "Attempting to transition to offline mode...")
        // Every call posts a fresh delayed check and earlier posts are never cancelled. Each check
        // acts on the network state 500 ms later, not on the event that posted it, so a brief drop
        // and recovery cancel out.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isNetworkAvailable()) {
                // Do nothing, if the network has been restored
                Logger2.logWarning(TAG, "Canceled transition to offline mode: Network is available")
                return@postDelayed
            }
            // The change listener hears of the loss even when backgrounded or when offline mode is
            // disallowed; only the offline transition below is gated.
            changeListener?.onConnectionLost()
            if (inBackground) {
                Logger2.logWarning(TAG, "Canceled transition to offline mode: App is backgrounded")
            } else if (!allowOfflineMode) {
                Logger2.logWarning(TAG, "Canceled transition to offline mode: The app does not allow offline mode")
            } else {
                transitionListener?.onOffline()
            }
        }, TRANSITION_DELAY_MS)
    }

    /**
     * Schedule an online mode transition using a handler runnable
     * Checks if we are not in the background and that the network is really available
     */
    private fun scheduleOnlineTransition() {
        Logger2.logDebug(TAG, "Attempting to transition to online mode...")
        Handler(Looper.getMainLooper()).postDelayed({
            if (isNetworkAvailable()) {
                // Recovery is reported before the background check, so the change listener is told
                // even while backgrounded.
                changeListener?.onConnectionRestored()
            } else {
                // Do nothing, if the network is not available
                Logger2.logWarning(TAG, "Canceled transition to online mode: Network is not available")
                return@postDelayed
            }
            if (inBackground) {
                Logger2.logWarning(TAG, "Canceled transition to online mode: App is backgrounded")
            } else {
                transitionListener?.onOnline()
            }
        }, TRANSITION_DELAY_MS)
    }

    open fun isNetworkAvailable(): Boolean {
        // Last chance to qualify what we are reporting by checking different connection types
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as unavailable.
        val activeNetwork: Network = connMgr.activeNetwork ?: return false
        val networkCapabilities = connMgr.getNetworkCapabilities(activeNetwork) ?: return false
        // Only the transport type is checked here; any transport other than these four reports
        // unavailable.
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
            else -> false
        }
    }

    /**
     * An interface to allow callbacks when:
     * - Online or offline mode should be initiated
     */
    interface ConnectionTransitionListener {
        fun onOnline()
        fun onOffline()
    }

    /**
     * A class used to monitor lifecycle events and report foreground and background changes
     */
    class AppLifecycleObserver(private val foregroundBackgroundListener: ForegroundBackgroundListener)
        : DefaultLifecycleObserver {

        /**
         * Start maps to foreground and stop to background, so onForegrounded also fires on the
         * owner's first start.
         */
        override fun onStart(owner: LifecycleOwner) {
            Logger2.logDebug(CoreUtils.TAG, "Application foregrounded")
            super.onStart(owner)
            foregroundBackgroundListener.onForegrounded()
        }

        override fun onStop(owner: LifecycleOwner) {
            Logger2.logDebug(CoreUtils.TAG, "Application backgrounded")
            super.onStop(owner)
            foregroundBackgroundListener.onBackgrounded()
        }
    }

    /** Register listener to observe changes to network availability **/
    fun registerNetworkCallback() {
        val connectivityManager: ConnectivityManager =
            context.getSystemService(ConnectivityManager::class.java)!!
        // The same callback instance is reused so that unregisterNetworkCallback can match it; the
        // ConnectivityManager rejects unregistering a callback that was never registered.
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    /** Unregister listener that observes changes to network availability **/
    fun unregisterNetworkCallback() {
        val connectivityManager: ConnectivityManager =
            context.getSystemService(ConnectivityManager::class.java)!!
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

}
