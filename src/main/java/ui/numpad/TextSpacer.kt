package ui.numpad

object TextSpacer {
    // Removes one trailing whitespace character, or appends a space if there is none.
    fun toggleTrailingSpace(charSequence: CharSequence): CharSequence {
        // The input must be non-empty, because last() throws NoSuchElementException otherwise.
        return if (charSequence.last().isWhitespace()) {
            charSequence.dropLast(1)
        } else {
            StringBuilder(charSequence).append(" ").toString()
        }
    }
}
