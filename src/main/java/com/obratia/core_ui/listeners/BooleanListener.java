/*
 * Single-method callback that receives a boolean status on toggle.
 */
package com.obratia.core_ui.listeners;

public interface BooleanListener
{
    void onToggle(boolean status);
}
