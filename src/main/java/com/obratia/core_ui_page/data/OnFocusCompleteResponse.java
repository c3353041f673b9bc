package com.obratia.core_ui_page.data;

/**
 * What a row reports when focus lands on it: the focused position (the settings' position),
 * whether that position overrode the stored one, and the top details to show for it.
 */
public class OnFocusCompleteResponse extends PageSettings {
    private boolean positionOverridden;
    private TopDetailsConfig topDetailsConfig;

    public void setPositionFocused(int positionFocused) {
        setPosition(positionFocused);
    }

    public boolean isPositionOverridden() {
        return positionOverridden;
    }

    public void setPositionOverridden(boolean positionOverridden) {
        this.positionOverridden = positionOverridden;
    }

    public TopDetailsConfig getTopDetailsConfig() {
        return topDetailsConfig;
    }

    public void setTopDetailsConfig(TopDetailsConfig topDetailsConfig) {
        this.topDetailsConfig = topDetailsConfig;
    }
}
