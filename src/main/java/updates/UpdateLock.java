package updates;

/**
 * AppUpdateHelper's lock object.
 */
public final class UpdateLock {
}
