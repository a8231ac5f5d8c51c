/*
 * Checks the component's view-model factory against its own list of keys, which are class names.
 */
package com.quavaren.hubbard.di

import androidx.test.core.app.ApplicationProvider
import com.quavaren.hubbard.HubbardApplication
import com.quavaren.hubbard.NavigationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewModelRegistryTest {
    private val component = ApplicationProvider.getApplicationContext<HubbardApplication>().component

    @Test
    fun theFactoryCreatesEveryRegisteredViewModelAndRefusesOthers() {
        val keys = component.viewModelKeys()
        // Pins the number of registered view models, so adding or removing one means changing this
        // count.
        assertEquals(29, keys.size)
        keys.forEach { key ->
            val type = Class.forName(key).asSubclass(androidx.lifecycle.ViewModel::class.java)
            // Each key is loaded by name, and the created object must be an instance of that
            // class.
            assertTrue(key, type.isInstance(component.viewModelFactory().create(type)))
        }
        // NavigationViewModel is not registered, so the factory refuses it.
        assertThrows(IllegalArgumentException::class.java) { component.viewModelFactory().create(NavigationViewModel::class.java) }
    }
}
