package com.obratia.core_ui_page;

import com.obratia.core_ui.HostBridge;
import com.obratia.core_ui.ModuleManager;

/**
 * Static access for the page view models: the host bridge (the one ModuleManager holds), the
 * page library's config, and the bridge that builds page configs.
 */
public class ModuleManagerPageUI {
    private static final CorePageUIConfig config = new CorePageUIConfig();
    private static PageUIBridge pageUIBridge;

    public static HostBridge getHostBridge() {
        return ModuleManager.getHostBridge();
    }

    public static CorePageUIConfig getConfig() {
        return config;
    }

    public static PageUIBridge getPageUIBridge() {
        return pageUIBridge;
    }

    public static void setPageUIBridge(PageUIBridge bridge) {
        pageUIBridge = bridge;
    }
}
