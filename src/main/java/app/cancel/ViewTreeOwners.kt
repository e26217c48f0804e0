/*
 * Stores a back-press owner on a view as a tag under a fixed resource id, exposed to Java as set.
 */
package app.cancel

import android.view.View
import com.kwai.sun.hisense.R

@JvmName("set")
fun View.setOnBackPressedDispatcherOwner(onBackPressedDispatcherOwner: BackPressOwner) {
    setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
}
