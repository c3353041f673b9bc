/*
 * Everything OmManager.startSession needs to build and register one session.
 */
package app.viewability

import android.view.View

internal data class OmSessionPayload(
    val ad: OmPartner,
    val adView: View,
    val contentUrl: String,
    val vendor: OmVendor
)
