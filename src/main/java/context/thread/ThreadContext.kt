package context.thread

import core.WidgetHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Compared by identity only, so this instance marks "no elements to restore" and cannot be
 * confused with any saved value.
 */
internal val NO_THREAD_ELEMENTS = WidgetHelper(3, "NO_THREAD_ELEMENTS")


// Restores the thread-local values saved by updateThreadContext, last element first
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?){
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        // Walks backwards so values are restored in the reverse of the order updateThreadContext
        // installed them.
        for (ii in oldState.elements.indices.reversed()) {
            oldState.elements[ii]!!.e(oldState.values[ii])
        }
        return
    }
    // a single element: look it up in the context and restore it
    @Suppress("UNCHECKED_CAST")
    (context.fold<ThreadContextElement<*>?>(null) { acc, element ->
        acc ?: (element as? ThreadContextElement<*>)
    } as ThreadContextElement<Any?>).e(oldState)
}

// Installs the thread-local values of the context's elements and returns what has to be restored
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // Counts ThreadContextElements: 0 if none, the element itself if exactly one, else an Int
    // count. For elements A, B the fold goes 0 → A → 2. A non-null oldState skips this fold and is
    // used directly.
    val counter = oldState ?: context.fold<Any?>(0) { acc, element ->
        if (element is ThreadContextElement<*>) {
            val inCount = acc as? Int ?: 1
            if (inCount == 0) element else inCount + 1
        } else acc
    }!!

    if (counter == 0) return NO_THREAD_ELEMENTS
    if (counter is Int) {
        // Two or more elements: install each one, keeping its old value and the element at the
        // same index for restoring.
        return context.fold(ThreadState(counter as? Int ?: 1, context)) { state, element ->
            if (element is ThreadContextElement<*>) {
                @Suppress("UNCHECKED_CAST")
                val inthread = element as ThreadContextElement<Any?>
                val oldValue = inthread.updateThreadContext(state.context)
                state.values[state.index] = oldValue
                state.index++
                state.elements[state.index - 1] = inthread
            }
            state
        }
    }
    @Suppress("UNCHECKED_CAST")
    return (counter as ThreadContextElement<Any?>).updateThreadContext(context)
}
