package listeners

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Shows the keyboard when the field gains focus and hides it when the field loses focus.
 */
open class EditTextFocusListener(private val editText: EditText) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val keyboard = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (hasFocus) {
            keyboard?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        } else {
            keyboard?.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }
}
