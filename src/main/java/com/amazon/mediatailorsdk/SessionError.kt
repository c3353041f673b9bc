package com.amazon.mediatailorsdk

/**
 * Carries an error code and message.
 */
class SessionError(private val errorCode: Int?, private val errorMessage: String?)
