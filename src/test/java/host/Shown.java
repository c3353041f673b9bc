package host;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Keeps the activity resumed last (the launcher shows one at a time), so a test can read which popup it is. */
final class Shown implements Application.ActivityLifecycleCallbacks {

    Activity activity;

    static Shown track(Application app) {
        Shown shown = new Shown();
        app.registerActivityLifecycleCallbacks(shown);
        return shown;
    }

    /** The request code the shown popup was started with. */
    int popupCode() {
        return activity.getIntent().getIntExtra("POPUP_EXTRA_REQUEST_CODE", 0);
    }

    @Override public void onActivityResumed(Activity resumed) { activity = resumed; }
    @Override public void onActivityCreated(Activity created, Bundle state) { }
    @Override public void onActivityStarted(Activity started) { }
    @Override public void onActivityPaused(Activity paused) { }
    @Override public void onActivityStopped(Activity stopped) { }
    @Override public void onActivitySaveInstanceState(Activity saved, Bundle state) { }
    @Override public void onActivityDestroyed(Activity destroyed) { }
}
