/*
 * Holds private constants for a twelve-item layout, with zero first and back last.
 */
package app.pin

private const val ITEM_COUNT = 12
private const val ZERO_INDEX = 0
private const val BACK_INDEX = ITEM_COUNT - 1
