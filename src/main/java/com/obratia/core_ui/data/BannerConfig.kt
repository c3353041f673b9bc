/*
 * Pairs snackbar content with an optional handler for the banner's result.
 */
package com.obratia.core_ui.data

import com.obratia.core_ui.listeners.ActionHandler

class BannerConfig @JvmOverloads constructor(
    var content: SnackbarConfig,
    var infoBannerResultListener: ActionHandler? = null
)
