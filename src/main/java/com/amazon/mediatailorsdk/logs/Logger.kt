package com.amazon.mediatailorsdk.logs

// This interface allows the SDK to log messages (for debugging);
// the logging level of the SDK can be changed at runtime
interface Logger {
    fun warn(message: String)
    fun error(message: String)
    fun debug(message: String)
    fun info(message: String)
    /**
     * Applies to every later call on this logger.
     */
    fun setLevel(logLevel: LogLevel)
}
