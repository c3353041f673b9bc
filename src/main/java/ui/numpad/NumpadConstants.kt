/*
 * Shared numpad constants and a helper that builds PIN buffers whose slots all hold NO_VALUE, the
 * marker for an unset digit.
 */
package ui.numpad

const val NO_VALUE = -1
const val DASH_TEXT = "—"
const val SEPARATOR = " * "
const val DEFAULT_PIN_LENGTH = 4
const val ROW_SPAN = 1
const val BUTTON_COUNT = 12
const val COLUMN_SPAN = 1
/**
 * Keys are built by concatenating constant segments.
 */
const val PIN_LENGTH_KEY = "com.draratro" + "" + "." + "dtv" + "." + "uilibrary" + "." + "const" + "." + "pin" + "_length"
const val TRANSPARENT_KEY = "com.draratro" + "" + "." + "dtv" + "." + "uilibrary" + "." + "const" + "." + "transparent"
const val ALPHA_KEY = "com.draratro" + "" + "." + "dtv" + "." + "uilibrary" + "." + "const" + "." + "alpha"

object NumpadConstants {
// Builds a PIN buffer in which every digit slot is still unset.
fun createUnsetArray(pinLength: Int): IntArray {
    // A pinLength of zero yields an empty array, and a negative length throws.
    val pinArray = IntArray(pinLength)
    for (i in 0 until pinLength) {
        pinArray[i] = NO_VALUE
    }
    return pinArray
}
}
