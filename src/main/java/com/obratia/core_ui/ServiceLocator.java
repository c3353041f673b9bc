/*
 * Keeps one static BaseScreenHandler, created lazily as a DefaultCallbacks on the first
 * getInstance unless setInstance supplied one first.
 */
package com.obratia.core_ui;

public class ServiceLocator {
    private static BaseScreenHandler instance;

    public static BaseScreenHandler getInstance() {
        if (instance == null) {
            instance = new DefaultCallbacks();
        }
        return instance;
    }

    /**
     * Passing null makes the next getInstance create a fresh DefaultCallbacks.
     */
    public static void setInstance(BaseScreenHandler callback) {
        instance = callback;
    }
}
