/*
 * Returns the one shared AndroidLogger object, so setLevel affects every caller.
 */
package com.amazon.mediatailorsdk.logs

fun createLogger(): Logger = AndroidLogger
