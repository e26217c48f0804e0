/*
 * Shows a bottom-sheet debug panel whose ViewPager2 pages and tab titles both come from
 * tabNameList, so its order decides which page sits at each position. The caller passes the
 * KrnContext and BridgeHistoryManager through setInfoListener and setBridgeHistoryManager before
 * the pages are built, and the adapter then hands them to the pages it creates. Showing the panel
 * and each tab selection log a debug event as JSON.
 */
package com.kwai.kds.watermark

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.common2.CommonParams2
import app.krn.context.KrnContext
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.KdsTabLayoutForViewPager
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.debug.fragments.KdsBaseBottomSheetDialogFragment
import com.kwai.kds.watermark.bridge.BridgeHistoryFragment
import com.kwai.kds.watermark.bridge.BridgeHistoryManager
import com.kwai.kds.watermark.fragment.KdsBottomContainerInfoListFragmentPage
import com.kwai.kds.watermark.fragment.KdsBottomSheetMorePage
import com.kwai.kds.watermark.fragment.KdsDebugPreRequestInfo
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.util.ScreenUtils
import java.lang.ref.WeakReference

/**
 * KRN debug panel界面，依赖于 google 中的ViewPager2
 */
class KdsBottomSheetDialogFragment : KdsBaseBottomSheetDialogFragment() {
    /**
     * Weak, so the panel does not keep the context alive; a page can receive a reference whose
     * target is gone.
     */
    private var infoListenerRef: WeakReference<KrnContext?>? = null
    private var bridgeHistoryRef: WeakReference<BridgeHistoryManager?>? = null

    /**
     * Order must match the positions in createFragment: 0 container info, 1 bridge records, 2
     * pre-request, 3 more.
     */
    private val tabNameList: ArrayList<String> by lazy {
        arrayListOf(
            getString(R.string.krn_watermark_container_info),
            getString(R.string.krn_watermark_bridge_invoke_record),
            getString(R.string.krn_watermark_pre_request_dev),
            getString(R.string.krn_watermark_more)
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment is not attached to a context.
        return BottomSheetDialog(context!!)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        val commonParams: CommonParams2 = KrnManager.get().commonParams
        // Logged after super.show, so the event is recorded only once the show call has returned.
        com.kuaishou.krn.debug.logDebugEvent(
            commonParams.gson.toJson(
                mapOf("tabName" to "调试面板")
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.krn_debug_bottom_sheet_viewpager, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Clears the sheet container's own background so that only the drawable set on this view
        // at the end of onViewCreated shows.
        dialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            it.background = ColorDrawable(Color.TRANSPARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an activity the panel can't be shown, so it closes instead.
        activity ?: run {
            dismiss()
            return
        }
        view.findViewById<ViewPager2>(R.id.bottomSheetPagerView).also {
            // Passing the fragment itself ties the child pages to this fragment's lifecycle and
            // child FragmentManager.
            it.adapter = object : FragmentStateAdapter(this@KdsBottomSheetDialogFragment) {
                override fun getItemCount(): Int {
                    return tabNameList.size
                }

                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        0 -> KdsBottomContainerInfoListFragmentPage()
                            .also {
                                it.setKrnContextRef(infoListenerRef)
                            }
                        1 -> BridgeHistoryFragment().also {
                            // May pass null if no manager was set or it has already been
                            // collected.
                            it.setHistoryManager(bridgeHistoryRef?.get())
                        }
                        2 -> KdsDebugPreRequestInfo()
                        3 -> KdsBottomSheetMorePage().also {
                            it.setKrnContextRef(infoListenerRef)
                        }
                        else -> Fragment()
                    }
                }
            }

            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Position indexes tabNameList directly, which is safe only while its size equals
                // getItemCount.
                override fun onPageSelected(position: Int) {
                    //埋点，点击tab
                    com.kuaishou.krn.debug.logDebugEvent(
                        KrnManager.get().commonParams.gson.toJson(
                            mapOf("tabName" to tabNameList[position])
                        )
                    )
                }
            })

            //底部弹出页面的高度设置
            it.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenHeight(context)
            )
            // Connects the tab strip to the pager; each tab's label is taken from tabNameList at
            // the same position.
            KdsTabLayoutForViewPager(
                view.findViewById(R.id.bottom_sheet_tab_layout),
                it
            ) { tab, position ->
                tab.setText(tabNameList[position])
            }.attach()
        }
        view.setBackgroundResource(R.drawable.shape_bottom_sheet_dialog)
    }

    fun setBridgeHistoryManager(bridgeHistoryManager: BridgeHistoryManager?) {
        // Wraps even a null manager, so bridgeHistoryRef is non-null after any call and get then
        // returns null.
        bridgeHistoryRef = WeakReference(bridgeHistoryManager)
    }

    fun setInfoListener(listener: KrnContext?) {
        infoListenerRef = WeakReference(listener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
