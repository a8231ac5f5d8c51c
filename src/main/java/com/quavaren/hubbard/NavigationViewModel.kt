/*
 * Keeps navigation state for one activity. navigateTo pushes onto a back stack and publishes the
 * new top, and goBack pops and publishes whatever is left on top, or null once the stack is empty.
 * Loading is tracked as a set of tags: each caller adds and removes its own tag, and isLoading is
 * true while at least one tag remains.
 */
package com.quavaren.hubbard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavaren.hubbard.data.navigation.Destination

/**
 * The activity's navigation: a back stack of destinations, and a loading state that holds while
 * any tag holds it.
 */
class NavigationViewModel : ViewModel() {
    private val backStack = ArrayDeque<Destination>()
    private val loadingTags = mutableSetOf<Any>()

    private val _currentDestination = MutableLiveData<Destination?>(null)
    val currentDestination: LiveData<Destination?> get() = _currentDestination

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = _isLoading

    fun navigateTo(destination: Destination) {
        backStack.addLast(destination)
        // Both LiveData values are set through value, so every method here must be called on the
        // main thread.
        _currentDestination.value = destination
    }

    fun goBack() {
        // On an empty stack nothing is removed, and null is published.
        backStack.removeLastOrNull()
        _currentDestination.value = backStack.lastOrNull()
    }

    fun setLoading(loading: Boolean, tag: Any) {
        // Because this is a set, a tag added twice is cleared by a single false call, and removing
        // a tag that was never added changes nothing.
        if (loading) loadingTags += tag else loadingTags -= tag
        _isLoading.value = loadingTags.isNotEmpty()
    }
}
