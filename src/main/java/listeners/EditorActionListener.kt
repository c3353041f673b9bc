/*
 * Handles the soft keyboard's Done action for one field by closing the keyboard and dropping the
 * field's focus; every other action is left to the default handling.
 */
package listeners

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

/**
 * On the keyboard's Done action, hides the keyboard and clears the field's focus.
 */
class EditorActionListener(
    private val activity: Activity?,
    private val editText: EditText
) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Returning false lets the framework handle other actions, such as Next, as usual.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false
        }
        // With a null activity or no input method service the keyboard stays open, but focus is
        // still cleared.
        val keyboard = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        keyboard?.hideSoftInputFromWindow(editText.windowToken, 0)
        editText.clearFocus()
        // true marks Done as consumed.
        return true
    }
}
