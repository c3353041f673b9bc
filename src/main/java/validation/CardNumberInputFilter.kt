package validation

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets only digits and spaces into a card number field.
 */
class CardNumberInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = source.subSequence(start, end).filter { it.isDigit() || it == ' ' }
        return if (kept.length == end - start) null else kept
    }
}
