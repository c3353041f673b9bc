/*
 * A closed set of four player states, each passing an integer code.
 */
package player.events

sealed class PlayerState(stateCode: Int) {
    data object Buffering : PlayerState(2)
    data object Ended : PlayerState(4)
    data object Idle : PlayerState(1)
    data object Ready : PlayerState(3)
}
