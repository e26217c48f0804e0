/*
 * Shows one storage entry in a full-height bottom sheet: its key, its value, and whether it lives
 * in memory or on disk, with tap-to-copy on the key and value and a delete button. The entry
 * arrives as a CanvasSizeChangedEvent. The owning KdsDebugStorageDialogFragment is held only
 * through a WeakReference, so a delete is passed to it only while it still exists. onStart resizes
 * the sheet container once the dialog exists.
 */
package com.kwai.kds.watermark.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import clipboard.copyToClipboard
import com.kuaishou.krn.debug.fragments.KdsBaseBottomSheetDialogFragment
import com.kwai.kds.watermark.KrnStorageSourceType
import com.kwai.sun.hisense.R
import storage.CanvasSizeChangedEvent
import java.lang.ref.WeakReference

class KdsDebugStorageDetailDialogFragment(
        private val mStorageData: CanvasSizeChangedEvent,
        private val mStorageDelegate: WeakReference<KdsDebugStorageDialogFragment>?
) : KdsBaseBottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.krn_debug_storage_page_detail, group, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        view.findViewById<TextView>(R.id.storage_detail_back_button).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.key_detail).apply {
            text = mStorageData.key
            setOnClickListener(CopyKeyClickListener)
        }
        view.findViewById<TextView>(R.id.value_detail).apply {
            text = mStorageData.value
            setOnClickListener(CopyValueClickListener)
        }
        view.findViewById<TextView>(R.id.source_detail).apply {
            // Every source type other than INNER_MEMORY, including any other enum value, is
            // labelled Disk.
            if (mStorageData.sourceType == KrnStorageSourceType.INNER_MEMORY) {
                text = "Memory"
            } else {
                text = "Disk"
            }
        }
        // If the delegate is null or its fragment has already been collected, nothing is removed,
        // but the sheet still closes.
        view.findViewById<Button>(R.id.delete_button).setOnClickListener {
            mStorageDelegate?.get()?.removeStorageItem(
                mStorageData.key,
                mStorageData.namespace,
                mStorageData.sourceType,
                true
            )
            dismiss()
        }
        view.setBackgroundResource(R.drawable.krn_debug_container_info_scheme_background)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Let the bottom sheet fill the height and drop its default background
        val bottomSheet =
                this.dialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // This runs in onStart because the dialog window and its design_bottom_sheet container
        // exist only after the dialog has been created. Before then, the safe calls leave both
        // lines doing nothing.
        bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet?.background = ColorDrawable(Color.TRANSPARENT)
    }

    /**
     * 点击复制 Key 到粘贴板
     */
    object CopyKeyClickListener : View.OnClickListener {
        /**
         * Copies whatever the tapped TextView shows, which onViewCreated set to the entry's key.
         * The object holds no state, so one instance serves every dialog.
         */
        override fun onClick(v: View) {
            copyToClipboard(v.context, (v as TextView).text as String)
        }
    }

    /**
     * 点击复制 Value 到粘贴板
     */
    object CopyValueClickListener : View.OnClickListener {
        /**
         * Same as the key listener, but bound to the value view, so it copies the entry's value
         * text.
         */
        override fun onClick(v: View) {
            copyToClipboard(v.context, (v as TextView).text as String)
        }
    }
}
