/*
 * Guidance stylist that always reports an icon and snaps the logo margin to one of two dimension
 * sizes.
 */
package com.draratro.dtv.uilibrary.ui

import android.content.res.Resources
import resources.R

open class LogoPresenter(logoResId: Int, logoContentDescriptionResId: Int) :
    FullScreenGuidanceStylist(logoResId, logoContentDescriptionResId) {
    private val logoEnabled = true

    override fun computeWantedMargin(requestedMargin: Int, resources: Resources): Int {
        val mediumMargin = resources.getDimension(R.dimen.logo_margin_medium).toInt()
        val largeMargin = resources.getDimension(R.dimen.logo_margin_large).toInt()

        // For example, with medium 24 and large 48, a request of 60 gives 48, while 30 or even 0
        // gives 24.
        return if (requestedMargin >= largeMargin) largeMargin else mediumMargin
    }

    override fun hasIcon() = logoEnabled
}
