/*
 * Numpad button variant that holds no data at all.
 */
package ui.numpad

class EmptyButton : NumpadButton()
