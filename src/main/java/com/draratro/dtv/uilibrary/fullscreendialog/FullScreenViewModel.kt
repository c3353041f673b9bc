package com.draratro.dtv.uilibrary.fullscreendialog

import android.app.Application

/**
 * [androidx.lifecycle.ViewModel] that holds data for [FullScreenDialogActivity].
 * It retrieves data from a selected item.
 */
internal class FullScreenViewModel(application: Application) : com.draratro.dtv.uilibrary.ui.GuidanceViewModel(application)
