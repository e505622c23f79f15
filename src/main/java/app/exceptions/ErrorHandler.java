/*
 * Reports a throwable as a Kotlin suspend call through the continuation.
 */
package app.exceptions;

import kotlin.coroutines.Continuation;

public interface ErrorHandler {
    Object reportException(Throwable throwable, Continuation continuation);
}
