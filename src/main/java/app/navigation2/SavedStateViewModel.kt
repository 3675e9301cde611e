package app.navigation2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * ViewModel that only holds a [SavedStateHandle] so that it can be shared
 * through a ViewModelStore.
 */
@Suppress("RestrictedApi")
class SavedStateViewModel(val handle: SavedStateHandle) : ViewModel()
