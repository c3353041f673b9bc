/*
 * Holds private bounds for one PIN digit, 0 through 9 inclusive.
 */
package app.pin

private const val MIN_DIGIT = 0
private const val MAX_DIGIT = 9
