/*
 * Extends GuidanceStylistBase2 with icon-state, logo-resource and detach hooks for subclasses to
 * implement.
 */
package com.draratro.dtv.uilibrary.ui

import androidx.annotation.DrawableRes

abstract class GuidanceStylistBase : GuidanceStylistBase2() {
    protected abstract fun updateIconState(hasIcon: Boolean)

    @DrawableRes
    abstract fun getLogoResId(): Int
    abstract fun onDetach()
}
