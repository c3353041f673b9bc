/*
 * Requests location permissions through an AndroidX activity-result launcher and tracks the device
 * position. registerPermissionLauncher must run on the activity first. After that,
 * requestPermission launches the system prompt at most once per registration, and the result
 * reaches the caller through pendingPermissionCallback in onPermissionResult. fetchInitialLocation
 * seeds lastLocation from the GPS provider's last known fix and asks for one fresh update, which
 * arrives on locationListener. That listener stores every fix but notifies locationCallback only
 * when the coordinates change.
 */
package com.obratia.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.obratia.networking.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tracks the device location and handles the location permission requests.
 */
public class LocationTracker {

    public static interface LocationCallback{
        void onLocationDetected(LocationFix location);
    }

    public static interface PermissionCallback{
        void onResult(boolean granted);
    }

    private static void notifyPermissionResult(PermissionCallback callback, boolean status){
        callback.onResult(status);
    }

    private ActivityResultLauncher<String[]> permissionLauncher;

    /**
     * Either grant is enough, so coarse access alone counts as having location permission.
     */
    public static boolean hasLocationPermission(Context context){
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private PermissionCallback pendingPermissionCallback = null;
    /**
     * Ignores the per-permission map and checks the actual grant state again, so a coarse-only
     * grant reports true even when fine was also asked for. The pending callback is cleared after
     * one delivery.
     */
    private void onPermissionResult(AppCompatActivity context, Map<String, Boolean> permissions) {
        if (pendingPermissionCallback != null) {
            boolean granted = hasLocationPermission(context);
            pendingPermissionCallback.onResult(granted);
            pendingPermissionCallback = null;
        }
    }

    boolean awaitingPermissionResult=false;
    /**
     * Asks for the missing location permissions if the launcher allows it,
     * otherwise reports the current permission state to the callback.
     */
    public void requestPermission(AppCompatActivity context, boolean fineLocationNeeded, PermissionCallback callback) {
        // Stored before the decision below so that it is in place when the launcher result arrives
        // through onPermissionResult.
        pendingPermissionCallback = status-> notifyPermissionResult(callback, status);
        List<String> permsNeeded = new ArrayList<>();
        permsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        if(fineLocationNeeded) {
            permsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        for(int i=0;i<permsNeeded.size();i++){
            if(ContextCompat.checkSelfPermission(context, permsNeeded.get(i))==PackageManager.PERMISSION_GRANTED){
                //already granted, no need to ask for it
                permsNeeded.remove(i);
                // Removing an element shifts the rest left, so stepping i back keeps the next
                // entry from being skipped.
                i--;
            }
        }

        // Launches only when something is still missing, a launcher exists and no launch has
        // happened since registerPermissionLauncher. Clearing the flag sends later calls to the
        // else branch, which reports the current state at once.
        if(permsNeeded.size()>0 && awaitingPermissionResult && permissionLauncher!=null){
            Logger2.logDebug(logTag, "Asking for location permissions");
            awaitingPermissionResult = false;
            permissionLauncher.launch(permsNeeded.toArray(new String[0]));
        }
        else{
            Logger2.logDebug(logTag, "Location permission pop up not needed");
            callback.onResult(hasLocationPermission(context));
        }
    }



    /**
     * Every update becomes lastLocation even when unchanged, but locationCallback hears only of
     * fixes whose coordinates differ from the previous one; the first fix always counts as a
     * change.
     */
    LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(@NonNull Location location) {
            LocationFix fix = new LocationFix(location.getLatitude(), location.getLongitude(), location.getTime());
            Logger2.logDebug(logTag, "Location received:"+fix.toString());
            fix.setProvider(location.getProvider());
            boolean sameLocation = lastLocation != null && lastLocation.isSameLocation(fix);
            lastLocation = fix;
            if(locationCallback!=null && !sameLocation) {
                Logger2.logDebug(logTag, "Location change detected:"+fix.toString());
                locationCallback.onLocationDetected(fix);
            }

        }
    };

    LocationFix lastLocation=null;
    LocationCallback locationCallback=null;

    public LocationFix getLastLocation(){
        return lastLocation;
    }

    public LocationCallback getLocationCallback() {
        return locationCallback;
    }

    /**
     * registerForActivityResult has to be called before the activity is started, so this belongs
     * in early setup. It also sets awaitingPermissionResult again so the next requestPermission
     * can show the prompt.
     */
    public void registerPermissionLauncher(AppCompatActivity activity) {
        awaitingPermissionResult = true;
        permissionLauncher =
                activity.registerForActivityResult(
                        new ActivityResultContracts.RequestMultiplePermissions(),
                        (permissions) -> {
                            onPermissionResult(activity, permissions);
                        }
                );
    }

    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void fetchInitialLocation(Activity context){

        // Does nothing without permission. Only the GPS provider among the enabled ones is used:
        // requestSingleUpdate sends a later fix to locationListener on the main looper, while the
        // last known fix goes straight into lastLocation without calling locationCallback.
        if(hasLocationPermission(context)) {

            LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = mLocationManager.getProviders(true);
            for (int i = 0; i < providers.size(); i++) {
                if(providers.get(i).equalsIgnoreCase(LocationManager.GPS_PROVIDER)) {
                    Logger2.logDebug(logTag, "Getting initial location from provider:" + providers.get(i));
                    mLocationManager.requestSingleUpdate(providers.get(i), locationListener, context.getMainLooper());
                    Location location = mLocationManager.getLastKnownLocation(providers.get(i));
                    if (location != null) {
                        LocationFix fix = new LocationFix(location.getLatitude(), location.getLongitude(), location.getTime());
                        fix.setProvider(location.getProvider());
                        Logger2.logDebug(logTag, "Initial location found: " + fix.toString());
                        lastLocation = fix;
                    } else {
                        Logger2.logDebug(logTag, "No initial location found for provider:" + providers.get(i));
                    }
                }
            }
        }
    }

    public void setLocationCallback(LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
    }

    public static final String logTag ="CoreLocationManager";

    public static class LocationFix{
        String provider;
        double longitude;
        double latitude;
        long timeMillis;
        public LocationFix(double latitude, double longitude, long timeMillis){
            this.longitude = longitude;
            this.latitude = latitude;
            this.timeMillis = timeMillis;
        }

        /**
         * Compares coordinates with exact double equality and ignores time and provider, so any
         * difference, however small, counts as a new location.
         */
        public boolean isSameLocation(LocationFix location) {
            return ((location.getLatitude()==getLatitude()) && (location.getLongitude() == getLongitude()));
        }


        public double getTime() {
            return timeMillis;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getProvider() {
            return provider;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }

        public String toString(){
            return "lat:"+latitude+" lon:"+longitude+" src:"+provider;
        }
    }

}
