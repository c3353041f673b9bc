package com.obratia.core_ui.listeners

import android.view.View
import android.widget.EditText
import androidx.annotation.CallSuper
import com.obratia.core_ui.ServiceLocator

open class FocusCursorListener(private val editText: EditText) : View.OnFocusChangeListener {

  @CallSuper
  override fun onFocusChange(view: View?, focused: Boolean) {
    // Only gaining focus does anything; losing focus is ignored.
    if (focused) {

      if (!ServiceLocator.getInstance().keyboardManager.isCursorResetEnabled) {
        /** Cursor resetting disabled **/
        return
      }

      val initialText = editText.text
      if (initialText == null || initialText.isEmpty()) {
        /** No text to worry about **/
        return
      }

      val textString = initialText.toString()
      //Set the text to a changed value and back again to reset the cursor position
      editText.setText(String.format("%s ", textString))
      editText.setText(textString)
    }
  }
}
