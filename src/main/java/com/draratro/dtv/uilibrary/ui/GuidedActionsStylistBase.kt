/*
 * Leanback actions stylist base whose subclasses must supply an action layout resource id.
 */
package com.draratro.dtv.uilibrary.ui

import androidx.annotation.LayoutRes
import androidx.leanback.widget.GuidedActionsStylist

abstract class GuidedActionsStylistBase : GuidedActionsStylist() {
    @LayoutRes
    abstract fun getActionLayoutId(): Int
}
