/*
 * Base bottom-sheet dialog fragment that by default drops saved child-fragment state when it is
 * re-created. Subclasses return true from needRestoreChildFragmentOnReCreate to keep that state.
 */
package com.kuaishou.krn.debug.fragments

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kwai.robust.PatchProxy

open class KdsBaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, KdsBaseBottomSheetDialogFragment::class.java, "1")) {
            return
        }
        // The key is removed before super.onCreate, which reads the bundle. A null bundle means a
        // first creation, so there is nothing to drop.
        if (!needRestoreChildFragmentOnReCreate() && savedInstanceState != null) {
            savedInstanceState.remove(FRAGMENTS_TAG)
        }
        super.onCreate(savedInstanceState)
    }

    open fun needRestoreChildFragmentOnReCreate(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val FRAGMENTS_TAG = "android:support:fragments"
    }
}
