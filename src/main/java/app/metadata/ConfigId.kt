/*
 * Defines the config identifiers, each carrying the key its config is stored under.
 */
package app.metadata

sealed class ConfigId(val configId: String) {
    // Main config
    data object MainConfigId : ConfigId("main_config") {
        override fun toString(): String = "Main"
    }
}
