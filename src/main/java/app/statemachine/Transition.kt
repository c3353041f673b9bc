/*
 * Records one state change with its payload map and timestamp; toString prints both states through
 * describe().
 */
package app.statemachine

import state.PlayerState

data class Transition(
    val oldState: PlayerState,
    val newState: PlayerState,
    val payload: HashMap<Any, Any>,
    val timestamp: Long
) {
    override fun toString(): String {
        return "Transition(oldState=${oldState.describe()}, newState=${newState.describe()}, payload=$payload, timestamp=$timestamp)"
    }
}
