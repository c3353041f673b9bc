package logging;

import android.util.Log;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.Locale;

import loggers.TagLogger;

/**
 * A simple logger that uses a common tag to all messages. Moreover, it allows to add contextual data to all messages (prefix).
 */
public class TaggedLogger {
    private final TagLogger delegate;
    private final String prefix;
    private final int level;
    private final String tag;

    /**
     * @param tag      <p>The log tag.</p>
     * @param prefixes The prefixes for all logged messages.
     */
    public TaggedLogger(String tag, String... prefixes) {
        // With prefixes "a" and "b" the prefix becomes "[a,b] "; with no prefixes it is empty, so
        // messages are logged unchanged.
        StringBuilder prefix = new StringBuilder();
        // build prefix
        final int prefixCount = prefixes.length;
        if (prefixCount == 0) {
            prefix.append("");
        } else {
            prefix.append('[');
            for (int i = 0; i < prefixCount; i++) {
                String currentPrefix = prefixes[i];
                // A length of 1 means only '[' has been written, so no comma goes before the first
                // prefix.
                if (prefix.length() > 1) {
                    prefix.append(",");
                }
                prefix.append(currentPrefix);
            }
            prefix.append("] ");
        }
        this.prefix = prefix.toString();
        this.tag = tag;
        this.delegate = new TagLogger(tag);
        // lowest level from VERBOSE (2) to ASSERT (7) that is loggable for the tag, 8 if none is
        int requiredLevel = 2;
        while (requiredLevel <= 7 && !Log.isLoggable(this.tag, requiredLevel)) {
            requiredLevel++;
        }
        // Computed once here, so a later change to the tag's log level does not affect this
        // instance.
        this.level = requiredLevel;
    }

    /**
     * Log a message object with the {@link Log#DEBUG} level.
     *
     * @param message The raw message.
     * @param args    The optional format arguments.
     */
    public void debug(String message, Object... args) {
        // Debug output is dropped unless the tag allows DEBUG or a lower level.
        if (isLoggable(Log.DEBUG)) {
            Log.d(tag, formatMessage(message, args));
        }
    }

    /**
     * Log a message object with the {@link Log#ERROR} level.
     *
     * @param message The raw message.
     * @param args    The optional format arguments.
     */
    public void error(String message, Object... args) {
        // Errors skip the level check and always go through the Sentry adapter.
        SentryLogcatAdapter.e(tag, formatMessage(message, args));
    }

    /**
     * Formats the given message by <strong>prepending</strong> the prefix of this instance.
     *
     * @param message The raw message.
     * @param args    The optional format arguments.
     * @return The actual message that will be logged.
     */
    protected String formatMessage(String message, Object... args) {
        // Messages are only formatted when arguments are given, so a '%' in a message without
        // arguments is logged as written. Locale.US keeps number output the same on every device
        // locale.
        if (!(args == null || args.length <= 0)) {
            message = String.format(Locale.US, message, args);
        }
        return prefix.concat(message);
    }

    /**
     * Checks if the log-level is at least as high as the requested.
     *
     * @param logLevel The requested log-level.
     * @return True if the level of this logger is less than or equal to {@code logLevel}.
     */
    public boolean isLoggable(int logLevel) {
        // When no level was loggable, level is 8, so this returns false for every level up to
        // ASSERT (7).
        return level <= logLevel;
    }
}
