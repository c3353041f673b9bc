@file:JvmName("SessionUiEventManagerKt")

package com.amazon.mediatailorsdk

/**
 * Each call builds a new manager with its own empty listener map.
 */
fun createManager(): SessionUiEventManager = SessionUiEventManager()
