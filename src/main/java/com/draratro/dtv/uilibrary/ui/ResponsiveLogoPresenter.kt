/*
 * Guidance stylist that snaps the requested logo margin down to the largest of three dimension
 * sizes (small, medium, large) that it reaches, with small as the floor.
 */
package com.draratro.dtv.uilibrary.ui

import android.content.res.Resources
import resources.R

class ResponsiveLogoPresenter(logoResId: Int, logoContentDescriptionResId: Int) :
    FullScreenGuidanceStylist(logoResId, logoContentDescriptionResId) {
    override fun computeWantedMargin(requestedMargin: Int, resources: Resources): Int {
        var wantMargin = resources.getDimension(R.dimen.logo_margin_small).toInt()
        val mediumMargin = resources.getDimension(R.dimen.logo_margin_medium).toInt()
        val largeMargin = resources.getDimension(R.dimen.logo_margin_large).toInt()

        // For example, with small 16, medium 24 and large 48, a request of 50 gives 48, a request
        // of 30 gives 24, and a request of 10 gives 16.
        if (requestedMargin >= largeMargin) {
            wantMargin = largeMargin
        } else if (requestedMargin >= mediumMargin) {
            wantMargin = mediumMargin
        }
        return wantMargin
    }
}
