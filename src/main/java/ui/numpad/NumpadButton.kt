/*
 * Sealed base type shared by DigitButton, IconButton and EmptyButton.
 */
package ui.numpad

sealed class NumpadButton
