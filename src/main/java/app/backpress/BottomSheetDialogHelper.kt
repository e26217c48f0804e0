/*
 * Provides three static handlers for a dialog being shown, dismissed and cancelled. Each one takes
 * the listener and the fragment and ignores both, so calling any of them does nothing.
 */
package app.backpress

import com.zalmevik.component.krn.container.KrnBottomSheetFragment

/**
 * HisenseDialogListener 回调的默认空实现。
 */
object BottomSheetDialogHelper {

    @JvmStatic
    fun onDialogShow(
        listener: KrnBottomSheetFragment.HisenseDialogListener,
        fragment: KrnBottomSheetFragment
    ) {
    }

    @JvmStatic
    fun onDialogDismiss(
        listener: KrnBottomSheetFragment.HisenseDialogListener,
        fragment: KrnBottomSheetFragment
    ) {
    }

    @JvmStatic
    fun onDialogCancel(
        listener: KrnBottomSheetFragment.HisenseDialogListener,
        fragment: KrnBottomSheetFragment
    ) {
    }
}
