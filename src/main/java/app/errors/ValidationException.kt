/*
 * Exception subclass that carries only a message and no cause.
 */
package app.errors

class ValidationException(msg: String) : Exception(msg)
