package signing;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Parent of the exceptions thrown by signing operations.
 */
public abstract class SigningException extends RuntimeException {

    /**
     * Create an exception instance with a human readable message.
     *
     * @param message human readable message.
     */
    public SigningException(String message) {
        super(message);
    }

    /**
     * Create an exception instance with a human readable message and a cause.
     *
     * @param message      human readable message.
     * @param throwableRoo an internal exception cause.
     */
    public SigningException(String message, Throwable throwableRoo) {
        super(message, throwableRoo);
    }

    /**
     * Base of the signing exceptions that carry optional details and an elapsed time.
     */
    public abstract static class BaseSigningException extends SigningException {

        /**
         * Optional error details.
         */
        private final String detail;

        /**
         * Milliseconds elapsed since the mark passed to the constructor, or 0 if none was given.
         */
        private final long timestamp;

        /**
         * Create an exception instance without details.
         *
         * @param message human readable message.
         */
        public BaseSigningException(String message) {
            super(message);
            // No mark is given, so detail stays null and the elapsed time is 0.
            this.detail = null;
            this.timestamp = 0;
        }

        /**
         * Create an exception instance with details.
         *
         * @param message        human readable message;
         * @param detail         error details.
         * @param configTimeMark start mark in milliseconds.
         */
        public BaseSigningException(String message, String detail, long configTimeMark) {
            super(message);
            this.detail = detail;
            // Elapsed time, not a point in time: mark 1000 and current time 1250 give 250. The
            // mark must come from System.currentTimeMillis; a mark later than now gives a negative
            // value.
            this.timestamp = System.currentTimeMillis() - configTimeMark;
        }

        /**
         * Create an exception instance with a cause and details.
         *
         * @param message        human readable message;
         * @param ioException    the cause.
         * @param detail         error details.
         * @param configTimeMark start mark in milliseconds.
         */
        public BaseSigningException(String message, Throwable ioException, String detail,
                                    long configTimeMark) {
            super(message, ioException);
            this.detail = detail;
            // Same elapsed-time rule as above; the cause stays available through getCause.
            this.timestamp = System.currentTimeMillis() - configTimeMark;
        }
    }

    /**
     * Exception caused by an {@link IOException}.
     */
    public static class TransportException extends BaseSigningException {

        /**
         * @param message        human readable message;
         * @param exception      the cause;
         * @param configTimeMark start mark in milliseconds.
         */
        public TransportException(String message, IOException exception, long configTimeMark) {
            // Transport failures carry no detail string, only the cause and the elapsed time.
            super(message, exception, null, configTimeMark);
        }
    }

    public static class ExpiredException extends BaseSigningException {

        /**
         * @param message human readable message.
         */
        public ExpiredException(String message) {
            // Passing the current time as the mark makes the elapsed time 0 or a few milliseconds;
            // detail and cause are null.
            super(message, null, null, System.currentTimeMillis());
        }
    }

    public static class MalformedException extends BaseSigningException {

        /**
         * @param message human readable message.
         */
        public MalformedException(String message) {
            // No mark, so the elapsed time is 0.
            super(message);
        }

        /**
         * @param message        human readable message;
         * @param detail         error details;
         * @param configTimeMark start mark in milliseconds.
         */
        public MalformedException(String message, String detail, long configTimeMark) {
            super(message, detail, configTimeMark);
        }
    }

    public static class ValidationException extends BaseSigningException {

        /**
         * Status code of the error.
         */
        private final int code;

        private final Set errors;

        /**
         * @param message        human readable message;
         * @param code           error status code;
         * @param detail         error details.
         * @param configTimeMark start mark in milliseconds.
         */
        public ValidationException(String message, int code, String detail,
                                   long configTimeMark) {
            super(message, detail, configTimeMark);
            // Starts empty; LinkedHashSet keeps insertion order and ignores duplicates.
            this.errors = new LinkedHashSet<>();
            // Stored as given; no range is checked.
            this.code = code;
        }
    }
}
