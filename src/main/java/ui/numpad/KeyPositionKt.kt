/*
 * Maps a key position one step toward the bottom or top row.
 */
package ui.numpad

/**
 * Only TOP gives MIDDLE; every other position gives BOTTOM.
 */
fun KeyPosition.toMiddleOrBottom(): KeyPosition = when (this) {
    KeyPosition.TOP -> KeyPosition.MIDDLE
    else -> KeyPosition.BOTTOM
}
fun KeyPosition.toMiddleOrTop(): KeyPosition = when (this) {
    KeyPosition.BOTTOM -> KeyPosition.MIDDLE
    else -> KeyPosition.TOP
}
