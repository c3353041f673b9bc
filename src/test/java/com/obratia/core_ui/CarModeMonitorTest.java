/*
 * Checks that, on a device with the automotive feature and car mode enabled, only one bound
 * service connection remains once a destroyed activity's successor has connected through the same
 * CarModeMonitor.
 */
package com.obratia.core_ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CarModeMonitorTest {

    /** Issue 83: in car mode, a destroyed activity's car connection is let go when the next activity connects. */
    @Test
    public void aDestroyedActivitysCarConnectionIsLetGoWhenTheNextConnects() {
        // The automotive feature and car mode are both turned on before any connection is made.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_AUTOMOTIVE, true);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ((UiModeManager) first.get().getSystemService(Context.UI_MODE_SERVICE)).enableCarMode(0);
        CarModeMonitor monitor = new CarModeMonitor();

        monitor.connectToCar(first.get());
        // The first activity runs through its full teardown without any disconnect call on the
        // monitor.
        first.pause().stop().destroy();
        monitor.connectToCar(Robolectric.buildActivity(Activity.class).setup().get());

        // Counts the bindings still held on the application. A count of one means only the second
        // activity's connection remains.
        assertEquals(1, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }
}
