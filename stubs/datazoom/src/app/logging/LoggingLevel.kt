/*
 * Stand-in for the Datazoom SDK's log level (app.logging.LoggingLevel, not served): the level the app asks for.
 */
package app.logging

enum class LoggingLevel {
    VERBOSE
}
