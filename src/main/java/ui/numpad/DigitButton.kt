/*
 * Numpad button that carries an integer digit value.
 */
package ui.numpad

class DigitButton(val value: Int) : NumpadButton()
