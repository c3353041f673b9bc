/*
 * Abstract Android Application base: subclasses must supply setup, while onInit and log do nothing
 * here.
 */
package com.obratia.core_ui;

import android.app.Application;

public abstract class BaseApplication extends Application {

    public abstract void setup();

    public void onInit() {
    }

    public void log(String message) {
    }
}
