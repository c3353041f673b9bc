/*
 * Holds a single static PageBridge. It is null until setCurrent is called, and each call replaces
 * it.
 */
package com.obratia.core_ui_page.bridges;

public class PageBridgeRegistry {
    private static PageBridge current;
    public static PageBridge getCurrent(){
        return current;
    }

    public static void setCurrent(PageBridge p){
        current =p;
    }
}
