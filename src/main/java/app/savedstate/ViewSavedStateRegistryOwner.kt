/*
 * Stores an owner, or null, on a view as a tag under a fixed id.
 */
package app.savedstate

import android.view.View
import com.kwai.sun.hisense.R

fun View.set(value: LifecycleOwner2?) {
    setTag(R.id.view_tree_saved_state_registry_owner, value)
}
