/*
 * Sends HTTP GET beacons for the tracking events of the current ad and reports each outcome to the
 * callback passed in. onAdStarted indexes the ad's tracking events by name into a map shared by
 * the observer callbacks. onAdTrackingEvent looks up each beacon type in that map and passes the
 * match to sendBeacons, which launches one coroutine per URL. onAdEnded clears the map, so
 * tracking events that arrive before onAdStarted or after onAdEnded send nothing.
 */
package com.amazon.mediatailorsdk

import com.amazon.mediatailorsdk.network.Resource
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.http.isSuccess
import kotlinx.coroutines.launch

/**
 * The flag drops beacons marked noninteractive, and the callback receives the ad, the matched
 * event, the URL and the HTTP status.
 */
internal class AdBeaconManager(
    private val disableNoninteractiveBeacons: Boolean,
    private val onAdBeaconResponse: (AdData, AdData.TrackingEvent, String, Int) -> Unit
): AdObserver() {
    /**
     * Maps each event name to its event, and is null whenever no ad is between onAdStarted and
     * onAdEnded.
     */
    private var trackingEvents: HashMap<String, AdData.TrackingEvent>? = null

    private fun sendBeacons(adData: AdData, beacon: AdData.TrackingEvent?) {
        // A beacon type with no matching event in the map arrives here as null and sends nothing.
        if (beacon == null) {
            return
        }

        beacon.urls?.forEach { url ->
            if (url.isBlank()) {
                return@forEach
            }

            // Each URL gets its own coroutine, so requests run concurrently and the callback may
            // run on a background thread.
            getThreadingScope().scope().launch {
                val client = getNetworkClient().getKtorClient()
                val requestHeaders = HashMap<String, Any?>()
                // The response's status code, or 0 when no response came back.
                var status = 0
                try {
                    val response = client.get(url) {
                        requestHeaders.forEach { (key, value) -> header(key, value) }
                    }
                    // The status is kept before the success check, so non-2xx codes such as 404
                    // reach the callback as they are, while an exception thrown before a response
                    // leaves 0.
                    status = response.status.value
                    if (!response.status.isSuccess()) {
                        Resource.error(Throwable("Something went wrong"))
                    } else {
                        val body: String? = response.body()
                        Resource.success(body, response.requestTime.timestamp, response.responseTime.timestamp)
                    }
                } catch (ex: Throwable) {
                    if (ex.message?.contains("unable to resolve host", ignoreCase = true) == true) {
                        Resource.error(Throwable("Unreachable Server"))
                    } else {
                        Resource.error(ex)
                    }
                }

                // Runs after every attempt, whether it succeeded, failed or threw.
                onAdBeaconResponse(adData, beacon, url, status)
            }
        }
    }

    override fun onAdEnded(adData: AdData) {
        // Clearing the map stops beacons once the ad has ended, until onAdStarted fills it again.
        trackingEvents = null
    }

    override fun onAdStarted(adData: AdData) {
        trackingEvents = HashMap<String, AdData.TrackingEvent>().also { events ->
            adData.trackingEvents?.forEach { event ->
                // Ignore invalid events
                if (event.name.isNullOrBlank())
                    return@forEach

                // If two events share a name, the later one overwrites the earlier.
                events[event.name!!] = event
            }
        }
    }

    override fun onAdTrackingEvent(adData: AdData, adTrackingEvent: AdTrackingEvent) {
        // Beacons go out only while an ad is active and only for ads whose type is 1.
        if (trackingEvents != null && adData.type == 1) {
            // Send associated beacon(s) if present
            adTrackingEvent.beacons.forEach { beaconInfo ->
                // Ignore noninteractive beacons if configured
                if (!disableNoninteractiveBeacons || !beaconInfo.noninteractive) {
                    sendBeacons(adData, trackingEvents!![beaconInfo.type])
                }
            }
        }
    }

}
