/*
 * Editor action handler that clears the EditText's focus on Done. If the keyboard manager reports
 * the keyboard as visible, it also hides the keyboard and consumes the event.
 */
package com.obratia.core_ui.listeners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.CallSuper
import com.obratia.core_ui.ServiceLocator

open class EditorActionListener(
  private val editText: EditText
) : TextView.OnEditorActionListener {

  @CallSuper
  override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      editText.clearFocus()
    }

    // This check runs for every action id, not only Done. When the keyboard is hidden it returns
    // false, so default handling continues.
    if (ServiceLocator.getInstance().keyboardManager.isKeyboardVisible) {
      ServiceLocator.getInstance().hideKeyboard(editText)
      editText.clearFocus()
      return true
    }

    return false
  }
}
