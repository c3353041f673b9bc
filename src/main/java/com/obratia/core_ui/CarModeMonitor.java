/*
 * Tracks one combined restricted flag for the UI: it is true when the car reports the no-video UX
 * restriction or when a manual override is set. connectToCar opens a Car connection only when the
 * device is in car UI mode. The shared ServiceConnection then fetches the restrictions manager,
 * reads the current restrictions, and registers for later changes. Both the car path
 * (updateRestricted) and setManualOverride compare the combined value before and after a write.
 * The single ChangeListener is called only when that combined value actually flips.
 */
package com.obratia.core_ui;

import android.app.Activity;
import android.app.UiModeManager;
import android.car.Car;
import android.car.CarNotConnectedException;
import android.car.drivingstate.CarUxRestrictions;
import android.car.drivingstate.CarUxRestrictionsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.IBinder;

import com.obratia.core_ui.listeners.ChangeListener;
import com.obratia.networking.Logger2;

public class CarModeMonitor {
    /**
     * Tag passed to every debug log call in this class.
     */
    public static String TAG = "e";
    private final ServiceConnection serviceConnection;
    private Car car;
    private CarUxRestrictionsManager restrictionsManager;
    private ChangeListener listener;
    /**
     * Last no-video state reported by the car; it stays false until a car connection reports
     * otherwise.
     */
    private boolean drivingRestricted;
    private boolean manualOverride = false;

    public CarModeMonitor() {
        serviceConnection = new ServiceConnection() {
            private void handleRestrictions(CarUxRestrictions restrictions) {
                // Tests only the NO_VIDEO bit of the active restriction mask: any mask containing
                // that bit gives true, whatever other bits are set.
                boolean isRestricted =
                        (restrictions.getActiveRestrictions() & CarUxRestrictions.UX_RESTRICTIONS_NO_VIDEO) != 0;
                updateRestricted(isRestricted);
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    // If this lookup throws, the stack trace is printed and restrictionsManager
                    // keeps its previous value, which may be null, so the block below is skipped.
                    restrictionsManager = (CarUxRestrictionsManager) car.getCarManager(Car.CAR_UX_RESTRICTION_SERVICE);
                } catch (CarNotConnectedException e) {
                    e.printStackTrace();
                }
                if (restrictionsManager != null) {
                    // Starts from the current combined value, so a failed read passes that same
                    // value on and no change is reported.
                    boolean isRestricted =  isRestricted();
                    try {
                        isRestricted = (CarModeMonitor.this.restrictionsManager.getCurrentCarUxRestrictions().getActiveRestrictions() & CarUxRestrictions.UX_RESTRICTIONS_NO_VIDEO) != 0;
                    } catch (CarNotConnectedException e) {
                        e.printStackTrace();
                    }
                    // Syncs the initial state before listening, so the listener hears about a
                    // restriction that was already active at connect time.
                    updateRestricted(isRestricted);

                    try {
                        restrictionsManager.registerListener(restriction -> handleRestrictions(restriction));
                    } catch (CarNotConnectedException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
    }

    /**
     * With manualOverride true, a car change from false to true leaves the combined value true, so
     * no callback fires.
     */
    private void updateRestricted(boolean isRestricted) {
        boolean wasRestricted = isRestricted();
        drivingRestricted = isRestricted;
        if (wasRestricted != isRestricted()) {
            if (listener != null) listener.onChanged(isRestricted());
        }
    }


    public boolean isRestricted() {
        return drivingRestricted || manualOverride;
    }


    /**
     * Outside car UI mode nothing is connected, and the restricted flag then depends only on the
     * manual override.
     */
    public void connectToCar(Activity activity) {
        UiModeManager modeManager = (UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE);
        int modeType = modeManager.getCurrentModeType();
        switch (modeType) {
            case Configuration.UI_MODE_TYPE_CAR:
                try {
                    Logger2.logDebug(TAG, "Connecting to car");

                    // The connection and listener of an earlier start, perhaps of an activity
                    // since destroyed, are let go before this activity connects.
                    if (restrictionsManager != null) restrictionsManager.unregisterListener();
                    if (car != null) car.disconnect();

                    // The connection completes asynchronously: onServiceConnected above runs
                    // later, not inside this call.
                    car = Car.createCar(activity, serviceConnection);
                    car.connect();

                    Logger2.logDebug(TAG, "Connected to car");

                } catch (Exception e) {
                    // Any failure while disconnecting or connecting is only logged, and the fields
                    // keep whatever state they reached.
                    Logger2.logDebug(TAG, "Could not connect to car service");
                }
                break;
            case Configuration.UI_MODE_TYPE_NORMAL:
            default:
                Logger2.logDebug(TAG, "Not connecting to car");

        }
    }


    /**
     * Example: the car reports a restriction, so setting the override to true or false leaves the
     * combined value true and does not notify.
     */
    public void setManualOverride(boolean restrict) {
        boolean wasRestricted = isRestricted();
        manualOverride = restrict;
        if (wasRestricted != isRestricted()) {
            if (listener != null) listener.onChanged(isRestricted());
        }
    }

    /**
     * Holds only one listener; a new call replaces the old one, and null turns notifications off.
     */
    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    public enum Mode {NORMAL, CAMP}

}
