/*
 * Exception subclass that carries only a message and no cause.
 */
package app.errors

class ResponseException(msg: String) : Exception(msg)
