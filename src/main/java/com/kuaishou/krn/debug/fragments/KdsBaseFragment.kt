/*
 * Plain Fragment base with the same rule as KdsBaseBottomSheetDialogFragment. Unless a subclass
 * returns true from needRestoreChildFragmentOnReCreate, the saved child-fragment entry is removed
 * before Fragment.onCreate sees the bundle.
 */
package com.kuaishou.krn.debug.fragments

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.kwai.robust.PatchProxy

open class KdsBaseFragment : Fragment {
    constructor()
    /**
     * Passes the layout id to Fragment, which inflates it as this fragment's view.
     */
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, KdsBaseFragment::class.java, "1")) {
            return
        }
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
