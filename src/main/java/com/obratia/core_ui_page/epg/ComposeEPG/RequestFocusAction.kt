/*
 * Requests focus on the given FocusRequester only if needsFocus was set at construction; any
 * exception thrown is caught and dropped.
 */
package com.obratia.core_ui_page.epg.ComposeEPG

import androidx.compose.ui.focus.FocusRequester

class RequestFocusAction (
    private val needsFocus: Boolean,
    private val focusRequester: FocusRequester
){
   suspend operator fun invoke() {
        if (needsFocus) {
            try {
                focusRequester.requestFocus()
            } catch (e: Exception) {
            }
        }
    }
}
