/*
 * Exception thrown by the nonce code, carrying only a message.
 */
package com.draratro.exoplayer.feature.nonce

class NonceException(message: String) : Exception(message)
