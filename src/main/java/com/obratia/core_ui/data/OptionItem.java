package com.obratia.core_ui.data;

import android.graphics.drawable.Drawable;

/**
 * Option item that contains the properties to be displayed in a menu
 * or tab with a text and icon.
 */
public class OptionItem {

    private boolean selected;
    private boolean enabled;
    private Drawable icon;
    private String text;
    private Runnable action;
    private boolean hidden;
    private int priority;

    /**
     * Class constructor
     */
    public OptionItem() {

        // Default values
        this.selected = false;
        // A new option starts disabled, with empty text, no icon and no action. Enabling it takes
        // an explicit setEnabled(true).
        this.enabled = false;
        this.icon = null;
        this.text = "";
        this.action = null;
        this.hidden = false;
        // Integer.MIN_VALUE marks a priority that was never set. No explicit value can be lower.
        this.priority = Integer.MIN_VALUE;
    }

    /**
     * Returns the target option selection state.
     * @return Boolean flag representing an active selection state.
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Returns the enabled state of the option.
     * @return Boolean flag representing an enabled state.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns the icon drawable instance of the option.
     * @return A Drawable instance.
     */
    public Drawable getIcon() {
        // Null until setIcon is called with a drawable.
        return icon;
    }

    /**
     * Returns the text assigned to the option
     * @return The text string.
     */
    public String getText() {
        return text;
    }

    /**
     * Returns the action that will be run when selecting the option
     * @return An runnable action to perform.
     */
    public Runnable getAction() {
        // Null when no action was assigned, so check before running it.
        return action;
    }

    /**
     * Returns the state of the option, visible or invisible.
     * @return Boolean flag representing an hidden state.
     */
    public boolean isHidden() {
        return hidden;
    }

    /**
     * Returns the integer value specifying the priority level for the option.
     * @return The priority level as an integer.
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Sets the option selection state.
     * @param selected Boolean flag representing an active selection state.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Sets the option enabled state.
     * @param enabled Boolean flag representing an enabled state.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Sets the icon drawable instance to display in the option.
     * @param icon A Drawable instance.
     */
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * Sets the text assigned to the option.
     * @param text The text string to set.
     */
    public void setText(String text) {
        // Null is accepted here, so getText can return null despite the "" default.
        this.text = text;
    }

    /**
     * Sets the action that will be run when selecting the option.
     * @param action A runnable instance to run.
     */
    public void setAction(Runnable action) {
        this.action = action;
    }

    /**
     * Sets the state of the option, visible or invisible.
     * @param hidden Boolean flag representing a hidden state.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Sets the priority of this option to the specified level, the default value is {@link Integer#MIN_VALUE}
     * @param priority The target priority level as an integer.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }
}
