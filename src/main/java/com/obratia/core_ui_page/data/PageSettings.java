/*
 * Holds a page's position, enabled flag, and config, which default to 0, false, and null until
 * their setters are called.
 */
package com.obratia.core_ui_page.data;

public class PageSettings {
    protected int position;
    protected boolean enabled;
    protected PageConfig config;

    public int getPosition() {
        return position;
    }

    public PageConfig getConfig() {
        return config;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setConfig(PageConfig config) {
        this.config = config;
    }
}
