/*
 * For a coroutine context with several ThreadContextElements, holds the elements and the
 * thread-local values they replaced, in matching slots of two arrays of size n. The helper e
 * restores one element's saved value without needing that context.
 */
package context.thread

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * The saved thread-local values of a context with two or more ThreadContextElements, each at the
 * index of its element.
 */
internal class ThreadState(n: Int, @JvmField val context: CoroutineContext) {
    @JvmField val values = arrayOfNulls<Any>(n)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    @JvmField var index = 0
}

/** restoreThreadContext of this element, with no context to hand it. */
internal fun <S> ThreadContextElement<S>.e(oldState: S) = restoreThreadContext(EmptyCoroutineContext, oldState)
