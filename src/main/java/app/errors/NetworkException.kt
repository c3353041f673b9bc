/*
 * Exception subclass that carries only a message and no cause.
 */
package app.errors

class NetworkException(msg: String) : Exception(msg)
