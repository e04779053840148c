/*
 * Checks ViewModelFactory against a map from ViewModel class to Provider. Asking for a mapped
 * class returns that provider's own instance. Asking for a class missing from the map, here
 * DialogViewModel, fails with IllegalArgumentException.
 */
package app.provider

import androidx.lifecycle.ViewModel
import app.dialog.DialogViewModel
import app.state.StateHolder
import javax.inject.Provider
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ViewModelFactoryTest {

    @Test
    fun makesTheRegisteredViewModelAndRefusesAnUnknownClass() {
        val registered = EventViewModel(StateHolder())
        val factory = ViewModelFactory(mapOf(EventViewModel::class.java to Provider<ViewModel> { registered }))

        assertSame(registered, factory.create(EventViewModel::class.java))
        val refused = runCatching { factory.create(DialogViewModel::class.java) }.exceptionOrNull()
        assertTrue(refused is IllegalArgumentException)
    }
}
