package ui.numpad.holder

/**
 * What a PIN input button does: enter its digit, switch to the hidden input, or delete the last
 * digit.
 */
enum class KeypadButtonData {
    NUMBER,
    HIDDEN,
    BACKSPACE
}
