package com.obratia.core_ui

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The soft keyboard as the text fields see it: whether it shows over the host activity, and
 * whether a field that gains focus puts its cursor back at the end of its text.
 */
class KeyboardManager {
    var isCursorResetEnabled = true

    val isKeyboardVisible: Boolean
        get() {
            val decorView = ServiceLocator.getInstance().activity?.window?.decorView ?: return false
            return ViewCompat.getRootWindowInsets(decorView)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
        }
}
