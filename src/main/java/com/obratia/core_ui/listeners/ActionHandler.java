/*
 * Abstract callback with one no-argument action for subclasses to implement.
 */
package com.obratia.core_ui.listeners;

public abstract class ActionHandler {
    public abstract void onAction();
}
