/*
 * Callback interface with separate methods for accept and dismiss outcomes.
 */
package com.obratia.core_ui.listeners;

public interface ActionListener
{
    void onAccept();
    void onDismiss();
}
