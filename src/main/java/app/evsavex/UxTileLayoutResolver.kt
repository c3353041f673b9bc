/*
 * Uses the same selection scheme as UxItemLayoutResolver but returns tile style resources.
 * EvsaVexDetector's cached variant chooses the table, and hasActions chooses between the
 * with-options and no-actions styles. useListLayout then picks the _1 with-options style.
 */
package app.evsavex

import android.content.Context
import resources.R

object UxTileLayoutResolver {

    @JvmStatic
    fun layoutResId(
        context: Context,
        hasActions: Boolean,
        useListLayout: Boolean,
    ): Int {
        return when (EvsaVexDetector.detectVersion(context)) {
            EvsaVex.VALHALLA -> valhallaLayoutResId(hasActions, useListLayout)
            EvsaVex.AMAEBI -> amaebiLayoutResId(hasActions, useListLayout)
        }
    }

    private fun valhallaLayoutResId(hasActions: Boolean, useListLayout: Boolean): Int {
        return if (hasActions) {
            if (useListLayout) {
                R.style.demo_tile_with_options_1_valhalla
            } else {
                R.style.demo_tile_with_options_valhalla
            }
        } else {
            // Without actions useListLayout is ignored, so both of its values give this same
            // style.
            R.style.demo_tile_noactions_valhalla
        }
    }

    private fun amaebiLayoutResId(hasActions: Boolean, useListLayout: Boolean): Int {
        return if (hasActions) {
            if (useListLayout) {
                R.style.demo_tile_with_options_1_amaebi
            } else {
                R.style.demo_tile_with_options_amaebi
            }
        } else {
            R.style.demo_tile_noactions_amaebi
        }
    }
}
