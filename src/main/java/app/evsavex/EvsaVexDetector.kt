/*
 * Picks the UX variant once per process and caches it. A value set by forceVersion wins, even over
 * an earlier detection. Otherwise the installed package list is scanned, and the first answer is
 * kept for every later call.
 */
package app.evsavex

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import com.draratro.dtv.uilibrary.utils.UiLog

object EvsaVexDetector {
  private const val customizationProviderPackage = "com.draratro.dtv.provider.appcustomization"
  private const val smartUiPackage = "com.draratro.dtv.smartui"
  private const val logTag = "Customization"
  /**
   * Null until forced or first detected; once set, detectVersion never queries the package manager
   * again.
   */
  private var cachedVersion: EvsaVex? = null

  @JvmStatic
  fun forceVersion(forcedVersion: EvsaVex) {
    cachedVersion = forcedVersion
    UiLog.debug(logTag, "Forcing UX version:$cachedVersion")
  }

  @SuppressLint("QueryPermissionsNeeded")
  @JvmStatic
  fun detectVersion(context: Context): EvsaVex {
    cachedVersion?.let { return it }
    // An installed customization provider or Smart UI package means the AMAEBI UX
    val hasCustomizationProvider = context.packageManager
        .getInstalledPackages(PackageManager.GET_PROVIDERS)
        .any { it.packageName == customizationProviderPackage }

    val result = if (hasCustomizationProvider) {
      EvsaVex.AMAEBI
    } else {
      val hasSmartUI = context.packageManager
          .getInstalledPackages(PackageManager.GET_PROVIDERS)
          .any { it.packageName == smartUiPackage }
      // Neither package installed gives VALHALLA; Smart UI alone gives AMAEBI.
      if (!hasSmartUI) EvsaVex.VALHALLA else EvsaVex.AMAEBI
    }
    cachedVersion = result
    UiLog.debug(logTag, "Using UX version:$cachedVersion")
    return result
  }
}
