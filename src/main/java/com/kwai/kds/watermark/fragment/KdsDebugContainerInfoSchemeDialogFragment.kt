/*
 * Shows a bottom sheet with the scheme URI and the launch parameters from a Bundle, each as text
 * that copies itself to the clipboard when tapped. onViewCreated moves "krnUri" into schemeUri and
 * flattens the rest of the Bundle into one entry per line. A button then swaps both texts between
 * their raw and Uri.decode forms, and onStart sizes the sheet.
 */
package com.kwai.kds.watermark.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.kuaishou.krn.debug.fragments.KdsBaseBottomSheetDialogFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.util.ClipboardUtils
import com.kwai.sun.hisense.util.util.ScreenUtils

/**
 * onViewCreated removes "krnUri" from this same Bundle instance, so the caller's Bundle loses that
 * key too.
 */
class KdsDebugContainerInfoSchemeDialogFragment(
  private var mLaunchParams: Bundle
) : KdsBaseBottomSheetDialogFragment() {
  
  companion object {
    /**
     * Share of screen height used as the peek height: a 2000 px screen gives a 1400 px peek.
     */
    const val PEEK_HEIGHT_RATIO = 0.7
    /**
     * Length of "Bundle[{"; the two-character "}]" suffix is cut with a literal 2 at the call
     * site.
     */
    const val BUNDLE_PREFIX_LENGTH = 8
  }
  
  private var schemeUri: String = "当前页面非 KDS Scheme 方式打开"
  /**
   * onViewCreated always replaces this, with an empty string when no entries remain in the Bundle.
   */
  private var launchParamsText: String = "当前启动参数为空"
  
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    // If PatchProxy returns anything but the PatchProxyResult class marker, that value is returned
    // as the view and nothing is inflated; the same early-return guard opens the other overrides
    // and listeners except onDestroyView.
    val result = PatchProxy.applyThreeRefs(
        inflater, container, savedInstanceState, this,
        KdsDebugContainerInfoSchemeDialogFragment::class.java, "1")
    if (result != PatchProxyResult::class.java) {
      return result as View?
    }
    return inflater.inflate(
        R.layout.krn_debug_container_info_scheme_page, container,
        false
    )
  }
  
  override fun onStart() {
    if (PatchProxy.applyVoid(
            null, this,
            KdsDebugContainerInfoSchemeDialogFragment::class.java, "3")
    ) return
    super.onStart()
    val bottomSheet = dialog?.window?.findViewById<FrameLayout?>(
        R.id.design_bottom_sheet
    )
    bottomSheet?.let {
      // Lets the sheet grow to the full parent height; the peek height below sets the collapsed
      // height.
      it.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
      val bottomSheetBehavior = BottomSheetBehavior.from<View>(it)
      bottomSheetBehavior?.let {
        bottomSheetBehavior.setPeekHeight(
            (ScreenUtils.getScreenHeight(context)* PEEK_HEIGHT_RATIO).toInt()
        )
      }
      // Clears the container's background so the drawable set on the content view in onViewCreated
      // is what shows.
      it.background = ColorDrawable(Color.TRANSPARENT)
    }
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    if (PatchProxy.applyVoidTwoRefs(
            view, savedInstanceState, this,
            KdsDebugContainerInfoSchemeDialogFragment::class.java, "2")
    ) return
    super.onViewCreated(view, savedInstanceState)
    
    // The scheme is taken out before stringifying so it is not listed again among the launch
    // parameters.
    if (mLaunchParams.containsKey("krnUri")){
      schemeUri = mLaunchParams.get("krnUri") as String
      mLaunchParams.remove("krnUri")
    }
    val launchParamsString = mLaunchParams.toString()
    // strip the "Bundle[{" prefix and the "}]" suffix of Bundle.toString()
    launchParamsText = launchParamsString.subSequence(BUNDLE_PREFIX_LENGTH, launchParamsString.length - 2) as String
    // Example: "Bundle[{a=1, b=2}]" becomes "a=1, b=2", then "a=1" and " b=2" on two lines; an
    // empty Bundle, "Bundle[{}]", gives an empty string.
    launchParamsText = launchParamsText.replace(",", "\n")
    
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
    
    val schemeText = view.findViewById<TextView>(R.id.scheme_textview)
    schemeText.setText(schemeUri)
    schemeText.setOnClickListener(SchemeTextCopyListener)
    
    // This local TextView shadows the String field of the same name, which is reached through the
    // qualified this.
    val launchParamsText = view.findViewById<TextView>(R.id.launch_params)
    launchParamsText.setEllipsize(null)
    launchParamsText.setHorizontallyScrolling(false)
    launchParamsText.setText(this.launchParamsText)
    launchParamsText.setOnClickListener(LaunchParamsCopyListener)
    
    val schemeDecodeOrBackButton = view.findViewById<Button>(R.id.scheme_decode_or_back)
    schemeDecodeOrBackButton.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        if (PatchProxy.applyVoidOneRefs(v, this, javaClass, "1")) {
          return
        }
        // The button's label holds the mode: while it reads url_decode the raw texts show, so a
        // click decodes %XX escapes ("a%3D1" to "a=1") and flips the label; the next click
        // restores the stored raw strings.
        if (schemeDecodeOrBackButton.text == getString(R.string.url_decode)) {
          schemeText.setText(Uri.decode(schemeUri))
          launchParamsText.text = Uri.decode(this@KdsDebugContainerInfoSchemeDialogFragment.launchParamsText)
          schemeDecodeOrBackButton.setText(getString(R.string.url_back))
        }else{
          schemeText.setText(schemeUri)
          launchParamsText.text = this@KdsDebugContainerInfoSchemeDialogFragment.launchParamsText
          schemeDecodeOrBackButton.setText(getString(R.string.url_decode))
        }
      }
    })
    
    
    view.setBackgroundResource(R.drawable.krn_debug_container_info_scheme_background)
  }
  
  override fun onDestroyView() {
    super.onDestroyView()
  }
  
  /**
   * Copies whatever the tapped TextView shows at that moment, so the decoded text is copied after
   * decoding.
   */
  object SchemeTextCopyListener: View.OnClickListener {
    override fun onClick(v: View?) {
      if (PatchProxy.applyVoidOneRefs(v, this, SchemeTextCopyListener::class.java, "1")) {
        return
      }
      ClipboardUtils.copyText(v!!.context, (v as TextView).text as String)
    }
  }
  
  object LaunchParamsCopyListener: View.OnClickListener {
    override fun onClick(v: View?) {
      if (PatchProxy.applyVoidOneRefs(v, this, LaunchParamsCopyListener::class.java, "1")) {
        return
      }
      ClipboardUtils.copyText(v!!.context, (v as TextView).text as String)
    }
  }
  
}
