package listeners;

/**
 * Told when the app moves to the foreground or the background.
 */
public interface ForegroundBackgroundListener {
    void onForegrounded();

    void onBackgrounded();
}
