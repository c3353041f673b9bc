/*
 * Verbosity order: a higher number lets more messages through AndroidLogger's checks.
 */
package com.amazon.mediatailorsdk.logs

enum class LogLevel(val level: Int) {
    OFF(0),
    ERROR(1),
    WARNING(2),
    INFO(3),
    DEBUG(4),
    VERBOSE(5)
}
