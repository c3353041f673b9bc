package callbacks;

/**
 * Receives the session's queued events: flushed on demand, and told when event reporting is
 * turned on or off.
 */
public interface EventSink {
    void flush();

    void onEnabled();

    void onDisabled();
}
