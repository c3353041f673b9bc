package com.draratro.dtv.uilibrary.floatingdialog.ui

import android.app.Application

/**
 * [androidx.lifecycle.ViewModel] that holds data for [GuidanceDialogFragment].
 * It retrieves data from a selected item.
 */
internal class GuidanceViewModel(application: Application) : com.draratro.dtv.uilibrary.ui.GuidanceViewModel(application)
