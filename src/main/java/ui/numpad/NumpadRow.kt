/*
 * Immutable numpad row of three buttons with value equality.
 */
package ui.numpad

data class NumpadRow(
    val leftButton: NumpadButton,
    val middleButton: NumpadButton,
    val rightButton: NumpadButton
)
