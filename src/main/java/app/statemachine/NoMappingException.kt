/*
 * Signals a state change that has no mapping. It compares equal and hashes by its old and new
 * states alone, so two instances for the same pair match.
 */
package app.statemachine

import state.PlayerState

class NoMappingException(
    val oldState: PlayerState,
    val newState: PlayerState
) : Throwable(
    message = "No mapping found for state ${newState.describe()} from ${oldState.describe()}"
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoMappingException) return false
        if (oldState != other.oldState) return false
        if (newState != other.newState) return false

        return true
    }

    override fun hashCode(): Int {
        // Multiplying the old state's hash by 31 makes swapped old and new states usually hash
        // differently.
        return 31 * oldState.hashCode() + newState.hashCode()
    }

    override fun toString(): String {
        return "No mapping found for state ${newState.describe()} from ${oldState.describe()}"
    }
}
