/*
 * Exception that carries a message and keeps another exception as its cause.
 */
package app.errors

class WrappedException(
    msg: String,
    parent: Exception,
) : Exception(msg, parent)
