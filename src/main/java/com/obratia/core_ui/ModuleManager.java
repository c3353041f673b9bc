package com.obratia.core_ui;

/**
 * Holds the host bridge that the app hands to the UI library once, for view models to reach.
 */
public class ModuleManager {
    private static HostBridge hostBridge;

    public static HostBridge getHostBridge() {
        return hostBridge;
    }

    public static void setHostBridge(HostBridge bridge) {
        hostBridge = bridge;
    }
}
