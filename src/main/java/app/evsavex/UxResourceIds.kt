/*
 * Returns the list title and subtitle layout resources for the current UX variant. Each call goes
 * through EvsaVexDetector, which answers from its cache after the first detection.
 */
package app.evsavex

import android.content.Context
import resources.R

object UxResourceIds {

    @JvmStatic
    fun titleResId(context: Context): Int {
        return when (EvsaVexDetector.detectVersion(context)) {
            EvsaVex.VALHALLA -> R.layout.demo_list_title_valhalla
            EvsaVex.AMAEBI -> R.layout.demo_list_title_amaebi
        }
    }

    @JvmStatic
    fun subtitleResId(context: Context): Int {
        return when (EvsaVexDetector.detectVersion(context)) {
            EvsaVex.VALHALLA -> R.layout.demo_list_subtitle_valhalla
            EvsaVex.AMAEBI -> R.layout.demo_list_subtitle_amaebi
        }
    }
}
