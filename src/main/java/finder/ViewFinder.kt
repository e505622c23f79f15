/*
 * Holds one method, check, whose body is empty, so calling it does nothing.
 */
package finder

/** What is left of a debug-log check: its message was removed from the build, so it has no effect. */
object ViewFinder {
    fun check() {
    }
}
