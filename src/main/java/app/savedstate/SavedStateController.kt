/*
 * Wraps a SavedStateRegistry for an owner. performAttach hooks a Recreator and the registry into
 * the owner's lifecycle while that lifecycle is still INITIALIZED. performRestore attaches first
 * if that has not happened, then loads a saved Bundle before STARTED. performSave writes the
 * registry's state into the given bundle.
 */
package app.savedstate

import android.os.Bundle
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

class SavedStateController(val owner: LifecycleOwner2) {
    val savedStateRegistry = SavedStateRegistry()
    // Set once the registry has been attached to the owner's lifecycle
    private var restored: Boolean = false

    @MainThread
    fun performAttach() {
        val lifecycle = owner.lifecycle
        // Any state past INITIALIZED throws, so attaching must happen during the owner's setup.
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during " + "owner's initialization stage".toString())
        }
        lifecycle.addObserver(Recreator(owner))
        savedStateRegistry.performAttach(lifecycle)
        // This is set only after both attach steps succeed, so a throw above leaves it false.
        restored = true;
    }

    @MainThread
    fun performRestore(savedState: Bundle?) {
        if (!restored) {
            performAttach()
        }
        val lifecycle = this.owner.lifecycle
        // STARTED or RESUMED throws, while INITIALIZED and CREATED allow the restore.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            throw IllegalStateException("performRestore cannot be called when owner is ${lifecycle.currentState}".toString())
        } else {
            savedStateRegistry.performRestore(savedState)
        }
    }

    @MainThread
    fun performSave(outBundle: Bundle) {
        savedStateRegistry.performSave(outBundle)
    }


    companion object {
        @JvmStatic
        fun create(owner: LifecycleOwner2): SavedStateController {
            return SavedStateController(owner)
        }
    }
}
