/*
 * Returns the loop title layout resource that matches the UX variant reported by EvsaVexDetector.
 */
package app.evsavex

import android.content.Context
import resources.R

object UxStringResolver {

    @JvmStatic
    fun titleResId(context: Context): Int {
        return when (EvsaVexDetector.detectVersion(context)) {
            EvsaVex.VALHALLA -> R.layout.loop_title_valhalla
            EvsaVex.AMAEBI -> R.layout.loop_title_amaebi
        }
    }

}
