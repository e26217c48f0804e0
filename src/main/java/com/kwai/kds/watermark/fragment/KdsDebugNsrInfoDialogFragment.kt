/*
 * Shows a bottom sheet built from a nested map given to the constructor, describing a
 * not-full-match result. onViewCreated sums up the map's "not_match_reason" entry in one line and
 * puts three values from its "details" entry into separate views. Each of these views copies its
 * text to the clipboard when tapped. onStart only makes the sheet container transparent.
 */
package com.kwai.kds.watermark.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.kuaishou.krn.debug.fragments.KdsBaseBottomSheetDialogFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.util.ClipboardUtils
import com.kwai.sun.hisense.util.util.ScreenUtils

/**
 * The map may be null; every read below is null-safe, so in that case the views are left empty.
 */
class KdsDebugNsrInfoDialogFragment(private val nsrNotFullMatchInfo: Map<String, Map<*, *>>?) :
    KdsBaseBottomSheetDialogFragment() {
  
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    // If PatchProxy returns anything but the PatchProxyResult class marker, that value is returned
    // as the view; the same early-return guard opens the other overrides and listeners except
    // onDestroyView.
    val result = PatchProxy.applyThreeRefs(
        inflater, container, savedInstanceState, this,
        KdsDebugNsrInfoDialogFragment::class.java, "1")
    if (result != PatchProxyResult::class.java) {
      return result as View?
    }
    return inflater.inflate(
        R.layout.krn_debug_container_info_nsr_page, container,
        false
    )
  }
  
  override fun onStart() {
    if (PatchProxy.applyVoid(
            null, this,
            KdsDebugNsrInfoDialogFragment::class.java, "3")
    ) return
    super.onStart()
    val bottomSheet = dialog?.window?.findViewById<FrameLayout?>(
        R.id.design_bottom_sheet
    )
    bottomSheet?.let {
      // No peek height or container height is set here; the sheet's height comes from the layout
      // params set in onViewCreated.
      it.background = ColorDrawable(Color.TRANSPARENT)
    }
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    if (PatchProxy.applyVoidTwoRefs(
            view, savedInstanceState, this,
            KdsDebugNsrInfoDialogFragment::class.java, "2")
    ) return
    super.onViewCreated(view, savedInstanceState)
    
    val backButton = view.findViewById<TextView>(R.id.back_button)
    backButton.setOnClickListener(
        object : View.OnClickListener {
          override fun onClick(v: View?) {
            if (PatchProxy.applyVoidOneRefs(v, this, javaClass, "1")) {
              return
            }
            dismiss()
          }
        }
    )
    
    // Stays empty when the map is null or holds none of the three counts.
    var notMatchInfoStr: String = ""
    if (nsrNotFullMatchInfo != null) {
      val checkTest = nsrNotFullMatchInfo["not_match_reason"]
      // Each count is cast to Int?; a missing key or a missing "not_match_reason" map gives null,
      // and that count's phrase is skipped.
      val typeNotMatchReason = checkTest?.get("type_not_match") as Int?
      val countNotMatchReason = checkTest?.get("child_count_not_match") as Int?
      val sizeNotMatchReason = checkTest?.get("size_not_match") as Int?
      if (typeNotMatchReason != null) {
        // Phrases are appended in fixed order type, child count, size: with type 2 and size 1 the
        // text is "2 type not match; 1 size not match;".
        notMatchInfoStr += typeNotMatchReason.toString() + " type not match; "
      }
      if (countNotMatchReason != null) {
        notMatchInfoStr += countNotMatchReason.toString() + " child count not match; "
      }
      if (sizeNotMatchReason != null) {
        notMatchInfoStr += sizeNotMatchReason.toString() + " size not match;"
      }
    }
    val notMatchReason = view.findViewById<TextView>(R.id.nsr_not_full_match_info)
    notMatchReason.setText(notMatchInfoStr)
    notMatchReason.setOnClickListener(NsrReasonCopyListener)
    
    // Shows the stored value's toString() as-is; a null result sets empty text on the view.
    val notMatchDetailsType = nsrNotFullMatchInfo?.get("details")?.get("type")?.toString()
    val notMatchDetailTypeView = view.findViewById<TextView>(
        R.id.krn_nsr_not_full_match_details_type
    )
    // Turns off ellipsizing and horizontal scrolling so long detail text wraps onto several lines
    // instead of being cut off.
    notMatchDetailTypeView.setEllipsize(null)
    notMatchDetailTypeView.setHorizontallyScrolling(false)
    notMatchDetailTypeView.setText(notMatchDetailsType)
    notMatchDetailTypeView.setOnClickListener(NsrTypeCopyListener)
    
    val notMatchDetailsCount = nsrNotFullMatchInfo?.get("details")?.get("childCount")?.toString()
    val notMatchDetailCountView = view.findViewById<TextView>(
        R.id.krn_nsr_not_full_match_details_count
    )
    notMatchDetailCountView.setEllipsize(null)
    notMatchDetailCountView.setHorizontallyScrolling(false)
    notMatchDetailCountView.setText(notMatchDetailsCount)
    notMatchDetailCountView.setOnClickListener(NsrCountCopyListener)
    
    val notMatchDetailsSize = nsrNotFullMatchInfo?.get("details")?.get("size")?.toString()
    val notMatchDetailSizeView = view.findViewById<TextView>(
        R.id.krn_nsr_not_full_match_details_size
    )
    notMatchDetailSizeView.setEllipsize(null)
    notMatchDetailSizeView.setHorizontallyScrolling(false)
    notMatchDetailSizeView.setText(notMatchDetailsSize)
    notMatchDetailSizeView.setOnClickListener(NsrSizeCopyListener)
    
    // Forces the content view to the full screen height, for example 2000 px on a 2000 px screen,
    // whatever height the layout declares.
    view.layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ScreenUtils.getScreenHeight(context)
    )
    
    view.setBackgroundResource(R.drawable.krn_debug_container_info_scheme_background)
  }
  
  override fun onDestroyView() {
    super.onDestroyView()
  }
  
  /**
   * Copies the tapped view's current text; the four listener objects differ only in the class
   * passed to PatchProxy.
   */
  object NsrReasonCopyListener: View.OnClickListener {
    override fun onClick(v: View?) {
      if (PatchProxy.applyVoidOneRefs(v, this, NsrReasonCopyListener::class.java, "1")) {
        return
      }
      ClipboardUtils.copyText(v!!.context, (v as TextView).text as String)
    }
  }
  
  object NsrTypeCopyListener: View.OnClickListener {
    override fun onClick(v: View?) {
      if (PatchProxy.applyVoidOneRefs(v, this, NsrTypeCopyListener::class.java, "1")) {
        return
      }
      ClipboardUtils.copyText(v!!.context, (v as TextView).text as String)
    }
  }
  
  object NsrCountCopyListener: View.OnClickListener {
    override fun onClick(v: View?) {
      if (PatchProxy.applyVoidOneRefs(v, this, NsrCountCopyListener::class.java, "1")) {
        return
      }
      ClipboardUtils.copyText(v!!.context, (v as TextView).text as String)
    }
  }
  
  object NsrSizeCopyListener: View.OnClickListener {
    override fun onClick(v: View?) {
      if (PatchProxy.applyVoidOneRefs(v, this, NsrSizeCopyListener::class.java, "1")) {
        return
      }
      ClipboardUtils.copyText(v!!.context, (v as TextView).text as String)
    }
  }
  
}
