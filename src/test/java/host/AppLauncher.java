package host;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.service.notification.StatusBarNotification;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.media3.common.text.Cue;
import androidx.media3.ui.SubtitleView;

import androidx.work.Constraints;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The program's start on the host (tools/start.sh runs it through JUnitCore; its name is not one
 * that surefire runs as a test). It starts the server stand-in and points the app at it through
 * settings, then starts the app as a TV would: the Application from the manifest, the activity that
 * answers the manifest's launcher intent (or -Dlaunch.activity), and each activity the app starts.
 * A person's input comes line by line from standard input: a key (DPAD_UP, DPAD_CENTER, ENTER,
 * BACK, any KeyEvent.KEYCODE_ name), "long KEY" (held), "click ID-NAME|TEXT", "longclick ID-NAME|TEXT",
 * "tap ID-NAME|TEXT" (a finger's touch at the view's place on the screen),
 * "type TEXT", "action" (the on-screen keyboard's action key), "wait MS", "shot FILE.png",
 * "allow" or "deny" (the system's permission dialog), "notification TEXT" (a tap on the notification
 * with that title), "network off" / "network on", "restart" (the app left and started again from its
 * icon), "quit". After each step it prints the screen.
 * As the system does, it runs the services the app starts and, in a session, the work it queues with WorkManager.
 * It prints each event the app hands the analytics SDK (HostAnalyticsLog), as the SDK's debug log shows it.
 * A test with the same annotations can drive it through start, step and screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi", shadows = HostAnalyticsLog.class)
public class AppLauncher {

    private static final long WAIT_LIMIT_MS = 120_000;
    /**
     * The setting that begins a try behind the splash's Widevine check (-Dlaunch.behindCheck=true):
     * where the check stands (the host's MediaDrm has no Widevine, so the splash starts popup 222),
     * the launcher goes on with the splash's own code that a pass leads to, its session flow.
     */
    public static final String BEHIND_CHECK = "launch.behindCheck";
    private static final String SPLASH = "com.obratia.bravialounge.SplashActivity";
    private static final int WIDEVINE_POPUP = 222;
    /** The setting for the host device's ANDROID_ID (the server stand-in's data names some devices). */
    public static final String DEVICE_ID = "device.id";
    /** The build variant the start runs (tools/start.sh's FLAVOR): the Xperia one starts on a phone. */
    public static final String FLAVOR = "launch.flavor";
    /** The phone the Xperia variant starts on (-Dlaunch.qualifiers, e.g. XperiaTestRunner.PHONE_QUALIFIERS); a phone held in portrait unless set. */
    public static final String QUALIFIERS = "launch.qualifiers";
    /** The setting for a start by the TV's app key (-Dlaunch.remoteKey=true): the start intent carries its extra. */
    public static final String REMOTE_KEY = "launch.remoteKey";
    private static final long SLICE_MS = 20;

    /** An activity on the task's back stack, with the intent and request code it was started with. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private final Deque<Entry> stack = new ArrayDeque<>();
    /** Permission requests the person has answered (the system's dialog asks each one once). */
    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();
    /** Whether the system's notification settings of the app are open (the app sent the person there). */
    private boolean notificationSettings;
    /** The services the app started and that run, by class (the system keeps one of each). */
    private final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /** The pushes given so far (each message's id). */
    private int pushes;
    private int serviceStarts;
    private long workLooked;
    /** Whether due WorkManager work is started: in a person's session; a test runs the work it waits for itself. */
    private boolean runsWork;
    /** The network the device had before "network off" (given back by "network on"). */
    private Network lostNetwork;
    private NetworkInfo lostNetworkInfo;
    private StubServer server;

    @Test
    public void session() throws Exception {
        runsWork = true;
        try {
            start();
            System.out.print(screen() + toast());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; !stack.isEmpty() && (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (line.equals("quit")) {
                    break;
                }
                System.out.println("> " + line);
                try {
                    step(line);
                } catch (Exception | Error e) {
                    e.printStackTrace(System.out);
                }
                System.out.print(screen() + toast());
            }
        } finally {
            stop();
        }
    }

    /** Starts the server stand-in, then the app up to its launcher activity's first screen. */
    public void start() throws Exception {
        startServer();
        startApp();
    }

    /** Starts the server stand-in and points the app at it. */
    public StubServer startServer() throws Exception {
        HostHttp.install();
        HostKeyStore.install();
        server = StubServer.start();
        System.setProperty("stub.server.port", String.valueOf(server.getPort()));
        System.out.println("server stand-in: " + server.getBaseUrl());
        return server;
    }

    /** Starts the app up to its launcher activity's (or -Dlaunch.activity's) first screen. */
    public void startApp() throws Exception {
        boolean phone = "xperia".equals(System.getProperty(FLAVOR));
        if (phone) {
            RuntimeEnvironment.setQualifiers(System.getProperty(QUALIFIERS, XperiaTestRunner.PORTRAIT_QUALIFIERS));
        }
        // A TV has no touch screen, so it is never in touch mode: a view that the code focuses has the focus.
        // A phone is (Robolectric's own default follows its graphics mode: in touch mode only with native graphics).
        ShadowInstrumentation.getInstrumentation().setInTouchMode(phone);
        Application app = RuntimeEnvironment.getApplication();
        // The app's process is named after its package, as on a device: WorkManager runs queued work
        // (its in-process scheduler) only in the app's default process.
        ShadowApplication.setProcessName(app.getPackageName());
        // What a device connected to the internet has and Robolectric's network lacks: a validated connection.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // What a device has and Robolectric's settings lack: the device's identifier.
        if (Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
                    System.getProperty(DEVICE_ID, "0123456789abcdef"));
        }
        installProviders(app);
        // The device's browser answers links to pages on this machine.
        HostBrowser.install(app);
        // An exception that ends the app's process (its handler exits) is printed first, as the system's log shows it.
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (appHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                e.printStackTrace(System.out);
                appHandler.uncaughtException(thread, e);
            });
        }
        launch(launcherIntent(app), -1);
        settle();
    }

    /** Stops the server stand-in; the settings BEHIND_CHECK, DEVICE_ID and REMOTE_KEY end with the run. */
    public void stop() {
        services.values().forEach(ServiceController::destroy);
        services.clear();
        if (server != null) {
            server.stop();
        }
        System.clearProperty(BEHIND_CHECK);
        System.clearProperty(DEVICE_ID);
        System.clearProperty(REMOTE_KEY);
    }

    /** One line of input (a key, click, type, wait or shot), then what follows from it. */
    public void step(String line) throws Exception {
        command(line);
        settle();
        // -Dlaunch.cardCheckout=ID: the card checkout's caller (CardCheckout) starts once MainActivity shows.
        if (!stack.isEmpty() && stack.peek().controller.get() instanceof androidx.appcompat.app.AppCompatActivity) {
            CardCheckout.startWhenShown((androidx.appcompat.app.AppCompatActivity) stack.peek().controller.get());
        }
    }

    /**
     * Creates the manifest's content providers, as a device does when it starts the app's process
     * (Robolectric creates them only on request; here they come after Application.onCreate).
     */
    private static void installProviders(Application app) throws Exception {
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
            try {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class))
                        .create(info);
            } catch (ClassNotFoundException e) {
                System.out.println("provider not in the build: " + info.name);
            }
        }
    }

    /** The manifest's launcher activity (MAIN with LAUNCHER, or LEANBACK_LAUNCHER), -Dlaunch.activity, or a link (-Dlaunch.uri, VIEW). */
    private static Intent launcherIntent(Application app) {
        String link = System.getProperty("launch.uri");
        if (link != null && !link.isEmpty()) {
            return new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return iconIntent(app);
    }

    /** The intent the home screen starts the app with from its icon (or the TV's app key, with REMOTE_KEY), or -Dlaunch.activity. */
    private static Intent iconIntent(Application app) {
        Intent intent = new Intent(Intent.ACTION_MAIN).setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Boolean.getBoolean(REMOTE_KEY)) {
            intent.putExtra("remote_key_launch", true);
        }
        String named = System.getProperty("launch.activity");
        if (named != null && !named.isEmpty()) {
            return intent.setClassName(app, named);
        }
        for (String category : new String[] {Intent.CATEGORY_LAUNCHER, Intent.CATEGORY_LEANBACK_LAUNCHER}) {
            List<ResolveInfo> found = app.getPackageManager()
                    .queryIntentActivities(new Intent(intent).addCategory(category), 0);
            if (!found.isEmpty()) {
                return intent.addCategory(category)
                        .setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
            }
        }
        throw new IllegalStateException("the manifest names no launcher activity");
    }

    private void launch(Intent intent, int requestCode) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (found == null && Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(intent.getAction())) {
                // the system's notification settings of the app, where the person turns its notifications on or not
                notificationSettings = true;
                return;
            }
            if (found == null) {
                System.out.println("no activity answers " + intent);
                return;
            }
            component = new ComponentName(found.activityInfo.packageName, found.activityInfo.name);
            intent = new Intent(intent).setComponent(component);
        }
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        Entry below = stack.peek();
        Entry existing = stack.stream().filter(entry -> entry.controller.get().getClass() == type).findFirst().orElse(null);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0 && existing != null) {
            // The task's instance comes to the front and gets the intent; no new one is made.
            existing.controller.newIntent(intent);
            if (existing != below) {
                below.controller.pause().windowFocusChanged(false).stop();
                stack.remove(existing);
                stack.push(existing);
                existing.controller.restart().resume().topActivityResumed(true).windowFocusChanged(true);
            }
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.pop(), below);
            }
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                && stack.stream().anyMatch(entry -> entry.controller.get().getClass() == type)) {
            // The activity's instance and those above it finish; a new one takes its place.
            for (Entry removed = null; removed == null || removed.controller.get().getClass() != type; ) {
                close(removed = stack.pop(), below);
            }
        } else if (below != null) {
            below.controller.pause().windowFocusChanged(false);
        }
        boolean stopBelow = below != null && stack.contains(below);
        stack.push(new Entry(Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true), intent, requestCode));
        if (stopBelow) {
            below.controller.stop();
        }
    }

    /**
     * With the setting BEHIND_CHECK, the splash's Widevine popup is not shown: the splash goes on as
     * a pass of its check goes on (initSessionFlow, then it counts as initialized). The check stays.
     */
    private boolean goesOnBehindCheck(ShadowActivity.IntentForResult started) throws ReflectiveOperationException {
        if (!Boolean.getBoolean(BEHIND_CHECK) || started.requestCode != WIDEVINE_POPUP || stack.isEmpty()
                || !stack.peek().controller.get().getClass().getName().equals(SPLASH)) {
            return false;
        }
        Activity splash = stack.peek().controller.get();
        Method sessionFlow = splash.getClass().getDeclaredMethod("initSessionFlow");
        sessionFlow.setAccessible(true);
        sessionFlow.invoke(splash);
        Field initialized = splash.getClass().getDeclaredField("activityInitialized");
        initialized.setAccessible(true);
        initialized.setBoolean(splash, true);
        return true;
    }

    /** Destroys an activity; the one that was on top is paused and stopped first. */
    private static void close(Entry entry, Entry top) {
        if (entry == top) {
            entry.controller.pause().stop();
        }
        entry.controller.destroy();
    }

    /**
     * Runs what is due on the main looper, then follows the activities: those started are built on
     * top, those that finished leave the stack (a result goes to the one below, which comes back).
     */
    private void settle() throws ReflectiveOperationException {
        if (stack.isEmpty()) {
            return;
        }
        // Robolectric keeps the activities' starts in one list, which any activity's shadow reads: an
        // activity that finishes (even inside onCreate) leaves what it started to be followed.
        Activity known = stack.peek().controller.get();
        Activity bottom = stack.peekLast().controller.get();
        for (boolean changed = true; changed; ) {
            shadowOf(getMainLooper()).idle();
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            for (ShadowActivity.IntentForResult next; (next = shadowOf(known)
                    .getNextStartedActivityForResult()) != null; ) {
                started.add(0, next);
            }
            for (ShadowActivity.IntentForResult next : started) {
                if (!goesOnBehindCheck(next)) {
                    launch(next.intent, next.requestCode);
                }
            }
            changed = !started.isEmpty();
            Entry top = stack.peek();
            List<Entry> bottomUp = new ArrayList<>(stack);
            Collections.reverse(bottomUp);
            bottom = bottomUp.isEmpty() ? bottom : bottomUp.get(0).controller.get();
            for (Entry entry : bottomUp) {
                if (entry.controller.get().isFinishing()) {
                    ShadowActivity finished = shadowOf(entry.controller.get());
                    stack.remove(entry);
                    close(entry, top);
                    Entry next = stack.peek();
                    if (entry == top && next != null) {
                        next.controller.restart();
                        if (entry.requestCode >= 0) {
                            shadowOf(next.controller.get()).receiveResult(entry.intent, finished.getResultCode(),
                                    finished.getResultIntent());
                        }
                        next.controller.resume().topActivityResumed(true).windowFocusChanged(true);
                    }
                    changed = true;
                }
            }
            changed |= runServices();
            if (runsWork) {
                runDueWork();
            }
            if (!stack.isEmpty()) {
                known = stack.peek().controller.get();
            } else if (shadowOf(known).peekNextStartedActivityForResult() != null) {
                changed = true;
            } else {
                // the bottom activity has no caller: its result code and extras (keySet unparcels them) are shown
                Intent result = shadowOf(bottom).getResultIntent();
                Bundle extras = result == null ? null : result.getExtras();
                System.out.println("the app's last activity finished: result " + shadowOf(bottom).getResultCode() + " "
                        + (extras == null || extras.keySet().isEmpty() ? "no extras" : extras));
                return;
            }
        }
    }

    /**
     * Runs the services the app started since the last look, as the system does: created once,
     * then each start's intent handed to onStartCommand; one that stopped itself is destroyed.
     */
    private boolean runServices() throws ClassNotFoundException {
        boolean started = false;
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; started = true) {
            ResolveInfo found = app.getPackageManager().resolveService(intent, 0);
            String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : found == null ? null : found.serviceInfo.name;
            if (name == null) {
                System.out.println("no service answers " + intent);
                continue;
            }
            Class<? extends Service> type = Class.forName(name).asSubclass(Service.class);
            ServiceController<? extends Service> service = services.get(type);
            if (service == null) {
                services.put(type, service = Robolectric.buildService(type, intent).create());
            }
            service.withIntent(intent).startCommand(0, ++serviceStarts);
        }
        services.values().removeIf(service -> {
            boolean stopped = shadowOf(service.get()).isStoppedBySelf();
            if (stopped) {
                service.destroy();
            }
            return stopped;
        });
        return started;
    }

    /**
     * Starts the work the app queued with WorkManager that is due (its initial delay over, its
     * constraints none or a network the device has), as WorkManager's in-process scheduler starts
     * it (WorkManagerImpl.startWork); its JobScheduler has no system service here to start jobs.
     * At most twice a second, as its database is read off the main thread.
     */
    private void runDueWork() {
        if (System.currentTimeMillis() - workLooked < 500) {
            return;
        }
        workLooked = System.currentTimeMillis();
        WorkManagerImpl work = WorkManagerImpl.getInstance();
        if (work == null) {
            return;
        }
        List<WorkSpec> queued = CompletableFuture.supplyAsync(() ->
                work.getWorkDatabase().workSpecDao().getAllEligibleWorkSpecsForScheduling(100)).join();
        for (WorkSpec spec : queued) {
            Constraints constraints = spec.constraints;
            boolean met = !spec.hasConstraints() || lostNetwork == null && !constraints.requiresCharging()
                    && !constraints.requiresDeviceIdle() && !constraints.hasContentUriTriggers()
                    && !constraints.requiresBatteryNotLow() && !constraints.requiresStorageNotLow();
            if (met && spec.calculateNextRunTime() <= System.currentTimeMillis()) {
                work.startWork(spec.id);
            }
        }
    }

    /** The device's network goes (off) or comes back (on): the app's network callbacks hear it. */
    private void network(boolean on) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        if (!on && lostNetwork == null && connectivity.getActiveNetwork() != null) {
            lostNetwork = connectivity.getActiveNetwork();
            lostNetworkInfo = connectivity.getActiveNetworkInfo();
            shadowOf(connectivity).setActiveNetworkInfo(null);
            shadowOf(connectivity).setDefaultNetworkActive(false);
            new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks()).forEach(callback -> callback.onLost(lostNetwork));
        } else if (on && lostNetwork != null) {
            shadowOf(connectivity).setActiveNetworkInfo(lostNetworkInfo);
            shadowOf(connectivity).setDefaultNetworkActive(true);
            Network back = lostNetwork;
            lostNetwork = null;
            new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks()).forEach(callback -> callback.onAvailable(back));
        }
    }

    /** The service the manifest names for FCM's messaging events, run as the system runs the app's services (one instance). */
    private com.google.firebase.messaging.FirebaseMessagingService messagingService() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        Class<? extends Service> type = Class.forName(app.getPackageManager().resolveService(event, 0).serviceInfo.name)
                .asSubclass(Service.class);
        ServiceController<? extends Service> service = services.get(type);
        if (service == null) {
            services.put(type, service = Robolectric.buildService(type, event).create());
        }
        return (com.google.firebase.messaging.FirebaseMessagingService) service.get();
    }

    /** The notifications shown (the status bar), by their titles. */
    private static List<StatusBarNotification> notifications() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return Arrays.asList(manager.getActiveNotifications());
    }

    private static String title(StatusBarNotification shown) {
        CharSequence title = shown.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE);
        return title == null ? "" : title.toString();
    }

    private void command(String line) throws Exception {
        String[] parts = line.split("\\s+", 2);
        String argument = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "click":
                View view = find(window().getDecorView(), argument);
                android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                if (view == null && popup != null && popup.isShowing()) {
                    // a shown drop-down's list (a spinner's choices): the chosen item, as a tap picks it
                    view = find(popup.getContentView(), argument);
                    if (view != null && view.getParent() instanceof android.widget.AdapterView) {
                        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                        int position = list.getPositionForView(view);
                        list.performItemClick(view, position, list.getItemIdAtPosition(position));
                        return;
                    }
                }
                if (view == null) {
                    System.out.println("no view shown with id or text \"" + argument + "\"");
                    return;
                }
                view = clickable(view);
                if (!view.isEnabled()) {
                    // a tap on a disabled view does nothing
                    System.out.println("\"" + argument + "\" is disabled: the tap does nothing");
                    return;
                }
                if (view.isFocusableInTouchMode()) {
                    // a tap on a field (a phone's touch) gives it the focus
                    view.requestFocus();
                }
                view.performClick();
                return;
            case "tap":
                tap(argument);
                return;
            case "longclick":
                View held = find(window().getDecorView(), argument);
                while (held != null && !held.isLongClickable() && held.getParent() instanceof View) {
                    held = (View) held.getParent();
                }
                if (held == null) {
                    System.out.println("no view shown with id or text \"" + argument + "\"");
                    return;
                }
                held.performLongClick();
                return;
            case "long":
                key(KeyEvent.class.getField("KEYCODE_" + argument).getInt(null), true);
                return;
            case "action":
                // The on-screen keyboard's action key: the field's IME action, as its input connection gives it.
                View field = window().getCurrentFocus();
                if (!(field instanceof EditText)) {
                    System.out.println("no text field has the focus");
                    return;
                }
                EditorInfo editor = new EditorInfo();
                field.onCreateInputConnection(editor);
                ((EditText) field).onEditorAction(editor.imeOptions & EditorInfo.IME_MASK_ACTION);
                return;
            case "type":
                View focused = window().getCurrentFocus();
                if (!(focused instanceof EditText)) {
                    System.out.println("no text field has the focus");
                    return;
                }
                EditText typed = (EditText) focused;
                typed.getText().replace(Math.max(0, typed.getSelectionStart()), Math.max(0, typed.getSelectionEnd()),
                        argument);
                return;
            case "wait":
                long end = System.currentTimeMillis() + Math.min(Long.parseLong(argument), WAIT_LIMIT_MS);
                while (System.currentTimeMillis() < end && !stack.isEmpty()) {
                    Thread.sleep(SLICE_MS);
                    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SLICE_MS));
                    settle();
                }
                return;
            case "shot":
                shot(argument);
                return;
            case "restart":
                restart();
                return;
            case "notification":
                StatusBarNotification tapped = notifications().stream().filter(shown -> title(shown).equals(argument))
                        .findFirst().orElse(null);
                if (tapped == null || tapped.getNotification().contentIntent == null) {
                    System.out.println("no notification shown with the title \"" + argument + "\" to tap");
                    return;
                }
                tapped.getNotification().contentIntent.send();
                return;
            case "network":
                network(argument.equals("on"));
                return;
            case "token":
                // the device's push service (FCM) gives the app a new token, through its messaging service
                messagingService().onNewToken(argument);
                return;
            case "push":
                // a push for a title through FCM: "push ID TITLE", the title's movie id and the message's title
                String[] push = argument.split("\\s+", 2);
                android.os.Bundle data = new android.os.Bundle();
                data.putString("type", "3");
                data.putString("deeplink", push[0]);
                data.putString("title", push.length > 1 ? push[1] : "");
                data.putString("messageId", String.valueOf(++pushes));
                messagingService().onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data));
                return;
            case "allow":
            case "deny":
                answer(parts[0].equals("allow"));
                return;
            default:
                try {
                    key(KeyEvent.class.getField("KEYCODE_" + parts[0]).getInt(null), false);
                } catch (NoSuchFieldException e) {
                    System.out.println("not a key or command: " + parts[0]);
                }
        }
    }

    /**
     * The person leaves the app and starts it again from its icon, as a TV's home screen does: the
     * task's activities finish (the top one paused and stopped first), and the launcher intent starts
     * a new task in the same process, with the same stored data.
     */
    private void restart() throws ClassNotFoundException {
        Entry top = stack.peek();
        while (!stack.isEmpty()) {
            close(stack.pop(), top);
        }
        launch(iconIntent(RuntimeEnvironment.getApplication()), -1);
    }

    /** The permission the top activity asks for and the person has not answered yet, or null. */
    private ShadowActivity.PermissionsRequest asked() {
        ShadowActivity.PermissionsRequest request = shadowOf(stack.peek().controller.get()).getLastRequestedPermission();
        return request == null || answered.contains(request) ? null : request;
    }

    /** The person's answer in the system's permission dialog, handed to the activity that asked. */
    private void answer(boolean allow) {
        if (notificationSettings) {
            // the person turns the app's notifications on (allow) or leaves them off, and goes back to the app
            notificationSettings = false;
            if (allow) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
            }
            return;
        }
        ShadowActivity.PermissionsRequest request = asked();
        if (request == null) {
            System.out.println("no permission is asked");
            return;
        }
        answered.add(request);
        Activity activity = stack.peek().controller.get();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * A key press and release, through the window's input pipeline as a device's keys go; a held key
     * (long) sends its first down, the long-press time, a repeat flagged as a long press, then its up.
     */
    private void key(int code, boolean held) {
        View root = window().getDecorView();
        if (!root.hasWindowFocus()) {
            root.getViewRootImpl().windowFocusChanged(true);
            shadowOf(getMainLooper()).idle();
        }
        long now = SystemClock.uptimeMillis();
        root.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        shadowOf(getMainLooper()).idle();
        if (held) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
            root.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN,
                    code, 1, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, KeyEvent.FLAG_LONG_PRESS));
            shadowOf(getMainLooper()).idle();
        }
        root.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, code, 0));
    }

    private void shot(String file) throws Exception {
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("no picture: Robolectric draws pixels only in its native graphics mode, which has no"
                    + " runtime for " + System.getProperty("os.name") + " " + System.getProperty("os.arch"));
            return;
        }
        View root = window().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    /** The window that has the keys: a dialog shown over the activity, or the activity's own. */
    private Window window() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow() : stack.peek().controller.get().getWindow();
    }

    private static View find(View view, String idOrText) {
        if (!view.isShown()) {
            return null;
        }
        if (idOrText.equals(idName(view))
                || view instanceof TextView && idOrText.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), idOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A finger's touch at the middle of the view's shown part, through the window: a touch reaches the view only
     * where it has a size, stands on the screen and no other view that takes touches covers it, else it fails.
     */
    private void tap(String idOrText) {
        View root = window().getDecorView();
        View view = find(root, idOrText);
        Rect shown = new Rect();
        if (view == null) {
            throw new AssertionError("no view shown with id or text \"" + idOrText + "\"");
        } else if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("\"" + idOrText + "\" is 0 px: " + view.getWidth() + "x" + view.getHeight());
        } else if (!view.getGlobalVisibleRect(shown)) {
            throw new AssertionError("\"" + idOrText + "\" is off the screen");
        }
        int x = shown.centerX();
        int y = shown.centerY();
        // a group hands a touch on only to a child whose place holds it
        for (View up = view; up.getParent() instanceof View; up = (View) up.getParent()) {
            View parent = (View) up.getParent();
            if (!parent.getGlobalVisibleRect(shown) || !shown.contains(x, y)) {
                throw new AssertionError("\"" + idOrText + "\" lies outside its parent " + parent.getClass().getSimpleName()
                        + " " + idName(parent) + " (" + parent.getWidth() + "x" + parent.getHeight() + "), which no touch at "
                        + x + "," + y + " reaches");
            }
        }
        View target = clickable(view);
        View touched = touched(root, x, y);
        if (touched == null ? target.isClickable() : !within(touched, target.isClickable() ? target : view)) {
            throw new AssertionError("\"" + idOrText + "\" is covered at " + x + "," + y + " by "
                    + (touched == null ? "nothing" : touched.getClass().getSimpleName() + " " + idName(touched)));
        }
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The view that a touch on this one acts on: itself, or its nearest parent that takes clicks (else the root). */
    private static View clickable(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static boolean within(View view, View group) {
        for (View up = view; up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
            if (up == group) {
                return true;
            }
        }
        return false;
    }

    /** The view that takes a touch at x,y (window coordinates): the last drawn one there that takes touches. */
    private static View touched(View view, int x, int y) {
        Rect shown = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(shown) || !shown.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // the group hands a touch to its children from the top one down: the highest (Z), then the last drawn
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View child = touched(children.get(i), x, y);
                if (child != null) {
                    return child;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "#" + Integer.toHexString(view.getId());
        }
    }

    private static void texts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.length() > 0) {
                out.add("\"" + text.getText() + "\"");
            } else if (text.getHint() != null && text.getHint().length() > 0) {
                out.add("(" + text.getHint() + ")");
            }
        }
        if (view instanceof SubtitleView) {
            // The cues a player's subtitle view draws (it keeps them, it shows no TextView).
            try {
                Field cues = SubtitleView.class.getDeclaredField("cues");
                cues.setAccessible(true);
                for (Cue cue : (List<Cue>) cues.get(view)) {
                    out.add("\"" + cue.text + "\"");
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** Whether a view with the id name or text shows in the window that has the keys (what "click" finds). */
    public boolean shows(String idOrText) {
        return !stack.isEmpty() && find(window().getDecorView(), idOrText) != null;
    }

    /** The Toast the app showed since the last look (its text), once. */
    private static String toast() {
        String text = ShadowToast.shownToastCount() == 0 ? "" : "   toast: " + ShadowToast.getTextOfLatestToast() + "\n";
        ShadowToast.reset();
        return text;
    }

    /** The current activity, the texts shown in order, and the focused view. */
    public String screen() {
        if (stack.isEmpty()) {
            return "";
        }
        Window window = window();
        List<String> shown = new ArrayList<>();
        texts(window.getDecorView(), shown);
        View focused = window.getCurrentFocus();
        return "== " + stack.peek().controller.get().getClass().getName()
                + (window == stack.peek().controller.get().getWindow() ? "" : " (dialog)")
                + "\n   texts: " + String.join(" ", shown)
                + "\n   focus: " + (focused == null ? "none" : focused.getClass().getSimpleName() + " "
                + idName(focused) + (focused instanceof TextView ? " \"" + ((TextView) focused).getText() + "\"" : ""))
                + (notifications().isEmpty() ? "" : "\n   notifications: " + String.join(" | ",
                        notifications().stream().map(AppLauncher::title).toArray(String[]::new)))
                + (asked() == null ? "" : "\n   asks: " + String.join(", ", asked().requestedPermissions) + " (allow or deny)")
                + (notificationSettings ? "\n   asks: the app's notifications in the system's settings (allow or deny)" : "")
                + "\n";
    }
}
