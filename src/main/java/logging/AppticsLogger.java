/*
 * Forwards a log message unchanged to the message reporter.
 */
package logging;

import app.util.MessageReporter;

/**
 * The SDK's log call as the update helper names it; the SDK's message reporter takes it.
 */
public final class AppticsLogger {
    /**
     * Private, so the class can't be instantiated and only the static log is used.
     */
    private AppticsLogger() {
    }

    public static void log(String message) {
        MessageReporter.reportMessage(message);
    }
}
