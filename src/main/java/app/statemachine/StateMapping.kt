/*
 * Pairs a state with its transaction targets and with exit and entry callbacks that default to
 * no-ops.
 */
package app.statemachine

import state.PlayerState

data class StateMapping(
    val state: PlayerState,
    val transactions: Set<PlayerState>,
    val onExit: (Transition) -> Unit = {},
    val onEntry: (Transition) -> Unit = {}
)
