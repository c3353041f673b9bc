/*
 * Obtains an API key for the session, preferring one tied to the device location when GPS is
 * enabled. fetchApiKey clears the stored fix and, if gpsEnabled is set, installs a location
 * callback and asks for permission. Once the permission result arrives, it reads the tracker's
 * last location. The continuation then either reports currentApiKey without a request or forwards
 * loadUserInfo's result to the caller. Separately, every fix delivered to the location callback
 * starts its own key request, whose session reaches onNewLocationApiKey through GpsApiKeyCallback.
 * gpsEnabled must be set before fetchApiKey for the GPS path to run.
 */
package com.obratia.core_ui.utility

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import androidx.annotation.RequiresPermission
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.obratia.core.BaseSession
import com.obratia.core.LocationTracker
import com.obratia.core.data.UserSession
import com.obratia.core_ui.ServiceLocator
import com.obratia.networking.Logger2

class LocationApiKeyFlow(
    var activity: AppCompatActivity,
    var sessionManager: BaseSession,
    var locationManager: LocationTracker,
    var onNewLocationApiKey: (UserSession) -> Unit
) {

    /**
     * Reset at the start of each fetch. It is then set either from the tracker's last location or
     * from a GPS callback.
     */
    private var lastLocation: LocationTracker.LocationFix? = null
    /**
     * Read only by fetchApiKey, to decide whether the cached key can be reported without a
     * request. It is not assigned in this class.
     */
    var currentApiKey: UserSession? = null
    /**
     * When false, no location callback or permission request is set up.
     */
    var gpsEnabled: Boolean = false


    /**
     * The response is reported with either the cached key under RequestKind.INITIALIZE or whatever
     * loadUserInfo returns.
     */
    @SuppressLint("MissingPermission")
    fun fetchApiKey(
        response: BaseSession.Callback<UserSession>
    ) {
        // Cleared first so that a fix from an earlier fetch cannot steer this one.
        lastLocation = null
        requestGpsApiKey {
            // If GPS is enabled, there is no fix this time and a key is cached, the cached key is
            // reported and no request is made.
            if (gpsEnabled && lastLocation == null && currentApiKey != null) {
                Logger2.logDebug(
                    TAG,
                    "gps location not found, use cached gps api key"
                )
                // The cached session's tokens are applied to the session manager before success is
                // reported, and no request is made on this path.
                this.sessionManager.setContentId(currentApiKey?.accessToken)
                this.sessionManager.setLastError(currentApiKey?.refreshToken)
                response.onSuccess(currentApiKey, BaseSession.RequestKind.INITIALIZE)
                return@requestGpsApiKey
            } else {
                if (!gpsEnabled) {
                    Logger2.logDebug(
                        TAG,
                        "gps location api key not enabled, use default IP api key."
                    )
                } else if (lastLocation == null) {
                    Logger2.logDebug(
                        TAG,
                        "gps location not found, no cached location api key found, use default IP api key."
                    )
                } else {
                    Logger2.logDebug(
                        TAG,
                        "gps location found, attempting to use gps coordinates to get api key."
                    )
                }
                // Reached when GPS is off, when there is no fix and no cached key, or when a fix
                // exists. lastLocation, possibly null, is sent with the request.
                requestApiKey(response)
            }
        }
    }

    @RequiresPermission(
        anyOf = [
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        ]
    )
    /**
     * nextStep runs directly when GPS is off; otherwise it runs from the permission callback
     * through onLocationReady.
     */
    private fun requestGpsApiKey(nextStep: () -> Unit) {
        if (!gpsEnabled) {
            Logger2.logDebug(TAG, "skip gps api key lookup, not enabled")
            lastLocation = null
            nextStep()
            return
        }
        Logger2.logDebug(TAG, "attempt gps api key lookup")
        // Installed before the permission request, so fixes delivered later go to
        // onGpsLocationReceived. That key request is independent of the response passed to
        // fetchApiKey.
        locationManager.setLocationCallback {
            onGpsLocationReceived(it)
        }
        locationManager.requestPermission(
            activity,
            true,
        ) { granted ->
            onLocationReady(nextStep, granted)
        }
    }

    /**
     * Stores the fix and requests a key with it. The result reaches onNewLocationApiKey only if
     * its token differs from the content id s read here.
     */
    private fun onGpsLocationReceived(
        fix: LocationTracker.LocationFix
    ) {
        Logger2.logDebug(TAG, "received new location from GPS, attempting to get api key")
        lastLocation = fix
        sessionManager.setCurrentState(fix)
        val s = ServiceLocator.getInstance().getRequestManager().getContentId()
        sessionManager.requestApiKey(GpsApiKeyCallback(s,this))
    }

    /**
     * granted is not read; the permission state is queried again through hasLocationPermission.
     */
    private fun onLocationReady(nextStep: () -> Unit, granted: Boolean) {
        if (hasLocationPermission()) {
            Logger2.logDebug(TAG, "has permissions, making gps api key call")
            locationManager.fetchInitialLocation(activity)
            // If getLastLocation returns null, fetchApiKey takes the cached-key or default path.
            lastLocation = locationManager.getLastLocation()
        } else {
            Logger2.logDebug(
                TAG,
                "permissions not given for gps location, no gps api key call made"
            )
        }
        // Called whether or not permission was granted, so a denial still leads on to the cached
        // key or a key request.
        nextStep()
    }

    /**
     * Either fine or coarse location is enough.
     */
    private fun hasLocationPermission(): Boolean {
        return (
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                )
    }

    private fun requestApiKey(response: BaseSession.Callback<UserSession>) {
        sessionManager.setCurrentState(lastLocation)
        sessionManager.loadUserInfo(object : BaseSession.Callback<UserSession> {
            override fun onSuccess(
                apiRequestResponse: UserSession?,
                requestType: BaseSession.RequestKind
            ) {
                // isRememberMe only chooses the log message. The response is forwarded unchanged
                // either way.
                if (apiRequestResponse != null && apiRequestResponse.isRememberMe) {
                    Logger2.logDebug(
                        TAG,
                        "use gps location api key"
                    )
                } else {
                    Logger2.logDebug(
                        TAG,
                        "use default IP api key"
                    )
                }
                response.onSuccess(apiRequestResponse, requestType)
            }

            override fun onError(
                errorType: BaseSession.ErrorType?,
                failureMessage: String,
                responseCode: Int,
                exception: java.lang.Exception?,
                requestType: BaseSession.RequestKind
            ) {
                // Errors are passed through to the caller with every field intact.
                response.onError(
                    errorType,
                    failureMessage,
                    responseCode,
                    exception,
                    requestType
                )
            }
        })
    }

    companion object {
        val TAG: String = "ApiKeyFlow"
    }

}
