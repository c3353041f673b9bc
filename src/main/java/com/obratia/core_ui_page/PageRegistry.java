package com.obratia.core_ui_page;

import com.obratia.core_ui.BaseScreenHandler;
import com.obratia.core_ui.ServiceLocator;

/**
 * Static holder. settings starts as a default PageSettings, and provider stays null until
 * setProvider is called.
 */
public class PageRegistry {
    private static PageSettings settings = new PageSettings();
    private static PageProvider provider;
    private static final PageRegistry instance = new PageRegistry();
    // Hero and auto-scroll row display settings; nothing sets them, so these defaults hold. The hero
    // panel's binding hands maxLines to its font adapter (heroPanelFeatureFont) as a font resource: 0
    // keeps the text's own typeface.
    private boolean paddingEnabled = false;
    private int maxLines = 0;
    private boolean showTextOverlay = true;

    public static PageRegistry getInstance() {
        return instance;
    }

    /**
     * The session and device state the page view models read come from the core handler.
     */
    public static BaseScreenHandler getSessionState() {
        return getCore();
    }

    public boolean isPaddingEnabled() {
        return paddingEnabled;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public boolean isShowTextOverlay() {
        return showTextOverlay;
    }

    public static PageSettings getSettings() {
        return settings;
    }

    public static BaseScreenHandler getCore() {
        return ServiceLocator.getInstance();
    }

    public static PageProvider getProvider() {
        return provider;
    }

    /**
     * The grid computations in PageSettings write into whichever instance is set here.
     */
    public static void setSettings(PageSettings settings) {
        PageRegistry.settings = settings;
    }

    public static void setProvider(PageProvider provider) {
        PageRegistry.provider = provider;
    }
}
