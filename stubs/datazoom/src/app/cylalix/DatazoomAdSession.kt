/*
 * Stand-in for the Datazoom SDK's ad-session hook (startAdSession, not served; the copy in src/main/java stays out of
 * the build): it hands the MediaTailor session to SessionBridge, which relays playback to it; the ad events that the
 * SDK would report to its collector go nowhere, as none can be reached here.
 */
package app.cylalix

import android.view.View
import com.amazon.mediatailorsdk.Session
import sdk.init.BasePlaybackTracker

@Suppress("UNUSED_PARAMETER")
fun BasePlaybackTracker.startAdSession(session: Session, adView: View, contentUrl: String) {
    SessionBridge.setSession(session)
}
