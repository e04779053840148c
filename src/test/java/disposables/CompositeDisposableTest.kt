/*
 * Checks the CompositeDisposable of this package. Disposing it disposes everything it holds and
 * anything added afterwards, while items removed before the dispose stay undisposed.
 */
package disposables

import io.reactivex.disposables.Disposables
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CompositeDisposableTest {

    @Test
    fun disposingTheContainerDisposesWhatItHolds() {
        val container = CompositeDisposable()
        val held = List(3) { Disposables.empty() }
        held.forEach { container.add(it) }

        container.dispose()
        val late = Disposables.empty()
        container.add(late)

        assertTrue(held.all { it.isDisposed })
        assertTrue(late.isDisposed)
    }

    @Test
    fun aRemovedDisposableIsFoundAfterTheSetGrewAndIsLeftUndisposed() {
        val container = CompositeDisposable()
        val held = List(40) { Disposables.empty() }
        held.forEach { container.add(it) }

        // After 40 adds, removes every third item (indexes 0, 3, …, 39, fourteen in all); each
        // remove must report true, so each is still found.
        val removed = held.filterIndexed { i, _ -> i % 3 == 0 }
        assertTrue(removed.all { container.remove(it) })
        container.dispose()

        assertTrue(removed.none { it.isDisposed })
        assertTrue((held - removed.toSet()).all { it.isDisposed })
        // After the dispose the container holds nothing, so removing an item it once held returns
        // false.
        assertFalse(container.remove(held[1]))
    }
}
