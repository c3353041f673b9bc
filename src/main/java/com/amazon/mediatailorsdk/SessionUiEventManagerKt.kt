@file:JvmName("SessionUiEventManagerKt")

package com.amazon.mediatailorsdk

/**
 * Each call builds a new manager with its own empty listener map.
 */
fun createManager(): SessionUiEventManager = SessionUiEventManager()

/** Called with the event and its SessionUiEventData when a UI event is dispatched. */
typealias SessionUiEventListener = (Any?, Any?) -> Any?
