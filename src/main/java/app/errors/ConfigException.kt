/*
 * Exception subclass that carries only a message and no cause.
 */
package app.errors

class ConfigException(msg: String) : Exception(msg)
