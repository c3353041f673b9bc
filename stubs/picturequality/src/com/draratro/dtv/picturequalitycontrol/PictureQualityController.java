/*
 * Stand-in for com.draratro.dtv.picturequalitycontrol.PictureQualityController, the TV's system
 * library that reaches its picture-quality service (a device's, not served). This machine has no
 * picture-quality service: a connect is answered with onConnectionFailed, there are no stored
 * parameters or capabilities, a set is refused (-1), and as nothing connects, a disconnect has
 * nothing to close.
 */
package com.draratro.dtv.picturequalitycontrol;

import android.content.Context;
import android.os.Bundle;

public class PictureQualityController {

    public interface OnConnectedListener {
        void onConnected();

        void onConnectionFailed();

        void onDisconnected();
    }

    public void connect(Context context, OnConnectedListener listener) {
        listener.onConnectionFailed();
    }

    public void disconnect() {
    }

    public String getVersion() {
        return null;
    }

    public Bundle get() {
        return null;
    }

    public Bundle getCapabilities() {
        return null;
    }

    public int set(Bundle params) {
        return -1;
    }
}
