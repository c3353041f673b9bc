/*
 * Holds an optional close callback that takes a nullable value; toString shows only that callback.
 */
package app.scope

data class ScopeCallbacks<T>(
    val onClose: ((T?) -> Unit)? = null
) {
    override fun toString(): String = "Callbacks(onClose=$onClose)"
}
