/*
 * Maps the detected UX variant and two flags to an item style resource. The variant picks one of
 * two parallel private tables. Within each table, items without actions get a single style
 * whatever the list flag says.
 */
package app.evsavex

import android.content.Context
import resources.R

object UxItemLayoutResolver {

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
        // For example, hasActions true with useListLayout false gives the plain with-options
        // style. useListLayout matters only when hasActions is true.
        return if (hasActions) {
            if (useListLayout) {
                R.style.demo_item_with_options_1_valhalla
            } else {
                R.style.demo_item_with_options_valhalla
            }
        } else {
            R.style.demo_item_noactions_valhalla
        }
    }

    private fun amaebiLayoutResId(hasActions: Boolean, useListLayout: Boolean): Int {
        return if (hasActions) {
            if (useListLayout) {
                R.style.demo_item_with_options_1_amaebi
            } else {
                R.style.demo_item_with_options_amaebi
            }
        } else {
            R.style.demo_item_noactions_amaebi
        }
    }
}
