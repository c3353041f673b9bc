/*
 * Stand-in for bootstrap.Bootstrap, the start-up hook of an outside player SDK (not served, and no
 * other file names what it sets up). The player delegate calls init() on each construction; here it
 * only records that start-up ran, so the delegate's own work goes on without the SDK.
 */
package bootstrap;

public class Bootstrap {
    private static boolean initialized;

    public static void init() {
        initialized = true;
    }
}
