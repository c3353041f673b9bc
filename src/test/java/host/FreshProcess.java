package host;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test on the host begins as a new process of the app does on a device: WorkManager, which the
 * app's Application initialises once per process (a second initialise throws), forgets the instance
 * of the test before, as Robolectric keeps the libraries' static state from one test to the next;
 * Picasso, whose singleton the Application sets once per process, likewise; the screen handler the page setup installs
 * (its feature flags wait on a handler of the earlier test's main looper), likewise; the progress that BraviaAppManager's
 * data stack saved is forgotten; and no crash handler of an earlier test's Application (which ends the process) is left in place.
 * Robolectric finds this through META-INF/services.
 */
public final class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        try {
            Class<?> workManager = Class.forName("androidx.work.impl.WorkManagerImpl", false, FreshProcess.class.getClassLoader());
            for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
                Field field = workManager.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("WorkManager keeps its instance where this host does not look", e);
        }
        try {
            Field screenHandler = Class.forName("com.obratia.core_ui.ServiceLocator", false, FreshProcess.class.getClassLoader()).getDeclaredField("instance");
            screenHandler.setAccessible(true);
            screenHandler.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The screen handler is kept where this host does not look", e);
        }
        // Before the first main looper nothing has made Picasso's singleton (and its class cannot load yet).
        if (android.os.Looper.getMainLooper() != null) try {
            Field picasso = Class.forName("com.squareup.picasso.Picasso", false, FreshProcess.class.getClassLoader()).getDeclaredField("singleton");
            picasso.setAccessible(true);
            picasso.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Picasso keeps its singleton where this host does not look", e);
        }
        // The data stack kept in BraviaAppManager forgets the progress an earlier test saved (CONTINUE PLAYING seeks to it).
        if (android.os.Looper.getMainLooper() != null) try {
            Field userData = Class.forName("com.obratia.bravialounge.managers.BraviaAppManager", false, FreshProcess.class.getClassLoader()).getDeclaredField("userDataManager");
            userData.setAccessible(true);
            Object repository = userData.get(null);
            if (repository != null) {
                repository.getClass().getMethod("clearData").invoke(repository);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The saved progress is kept where this host does not look", e);
        }
    }
}
