/*
 * Numpad key rows, each tagged with an index; OUTSIDE uses -1.
 */
package ui.numpad

enum class KeyPosition(val index: Int) {
    OUTSIDE(-1),
    TOP(1),
    MIDDLE(2),
    BOTTOM(3),
    ZERO(4)
}
