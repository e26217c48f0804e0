/*
 * Shows a full-width dialog anchored to the bottom that reports a sign-in reward. show() packs the
 * gift name, valid days, effect URL, price and count into the fragment arguments under the ARG
 * keys. onViewCreated reads them back, fills the description and starts decoding the gift's SVGA
 * effect. GiftSvgaLoadCallback then positions and plays the effect, or hides it on error, and
 * onDestroyView stops the animation. Both buttons dismiss the dialog, and the feed button first
 * asks AppFeatureApi to show its guide.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.bridge6.AppFeatureApi
import com.zalmevik.framework.common.ui.ui.view.KwaiSVGAImageView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import com.opensource.svgaplayer.SVGAParser
import app.fragments.SvgaCacheManager
import service.ServiceLocator
import app.ui.util.dpToPxRoundedFloat
import java.net.MalformedURLException
import java.net.URL

class DrabeFenSignInSuccessDialog : BaseDialogFragment() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Set in onCreate so the style is in place before the dialog is built.
    setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.st_dialog_sign_in_success, container, false)
  }

  override fun onStart() {
    super.onStart()
    // Done in onStart, when the dialog window exists; with no dialog the window is left unchanged.
    dialog?.window?.apply {
      setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      setBackgroundDrawableResource(android.R.color.transparent)
      setGravity(Gravity.BOTTOM)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val tvTitle = view.findViewById<TextView>(R.id.tv_title)
    // Posted so the shader is built after layout; before that the width, and so the gradient span,
    // would be 0.
    tvTitle.post { applyGradientShader(tvTitle) }

    // Missing arguments fall back to an empty name and to zero for days, count and price.
    val giftName = arguments?.getString(ARG_GIFT_NAME) ?: ""
    val validDays = arguments?.getInt(ARG_VALID_DAYS) ?: 0
    val giftCount = arguments?.getInt(ARG_GIFT_AMOUNT) ?: 0

    val tvDesc = view.findViewById<TextView>(R.id.tv_gift_desc)
    // Example: name Rose, 7 days and count 3 give "Rose（7天）*3 已发放至背包".
    tvDesc.text = "${giftName}（${validDays}天）*${giftCount} 已发放至背包"

    val giftSvgUrl = arguments?.getString(ARG_GIFT_SVGA)
    val giftPrice = arguments?.getInt(ARG_GIFT_PRICE) ?: 0
    val svgaView = view.findViewById<KwaiSVGAImageView>(R.id.svga_gift_effect)!!
    loadGiftSvga(giftSvgUrl, giftPrice, svgaView)

    view.findViewById<TextView>(R.id.tv_go_to_feed).setOnClickListener {
      ServiceLocator.get(AppFeatureApi::class.java).showGuide(this, null)
      dismiss()
    }
    view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
      dismiss()
    }
  }

  override fun onDestroyView() {
    view?.findViewById<KwaiSVGAImageView>(R.id.svga_gift_effect)?.stopAnimation(true)
    super.onDestroyView()
  }

  // Cheaper gifts get their effect shifted upwards
  internal fun adjustEffectTranslation(svgaView: KwaiSVGAImageView, giftPrice: Int) {
    // Example: a price of 500 or more leaves the effect in place, while 499 moves it up by 64dp
    // through a negative translationY.
    svgaView.translationY = if (giftPrice >= 500) 0f else (-64).dpToPxRoundedFloat()
  }

  private fun loadGiftSvga(url: String?, giftPrice: Int, svgaView: KwaiSVGAImageView) {
    // With no URL nothing is decoded, and the effect view keeps the visibility set in its layout.
    if (url.isNullOrEmpty()) return

    SvgaCacheManager.installHostnameVerifier()
    svgaView.setCallback(NoOpAnimationListener())
    svgaView.scaleType = ImageView.ScaleType.FIT_CENTER

    try {
      // The parser reports its result through GiftSvgaLoadCallback. Only a malformed URL, thrown
      // by the URL constructor, is caught here, and it hides the view.
      SVGAParser.shareParser().decodeFromURL(
        URL(url),
        GiftSvgaLoadCallback(svgaView, this, giftPrice),
        null
      )
    } catch (e: MalformedURLException) {
      svgaView.visibility = View.GONE
    }
  }


  companion object {
    const val TAG = "DrabeFenSignInSuccessDialog"
    const val ARG_GIFT_NAME = "arg_gift_name"
    const val ARG_VALID_DAYS = "arg_valid_days"
    const val ARG_GIFT_SVGA = "arg_gift_svga"
    const val ARG_GIFT_PRICE = "arg_gift_price"
    const val ARG_GIFT_AMOUNT = "arg_gift_amount"

    fun show(
      activity: FragmentActivity,
      giftName: String,
      validDays: Int,
      svgaUrl: String?,
      giftPrice: Int,
      giftCount: Int
    ) {
      val dialog = DrabeFenSignInSuccessDialog()
      dialog.arguments = Bundle().apply {
        putString(ARG_GIFT_NAME, giftName)
        putInt(ARG_VALID_DAYS, validDays)
        putString(ARG_GIFT_SVGA, svgaUrl)
        putInt(ARG_GIFT_PRICE, giftPrice)
        putInt(ARG_GIFT_AMOUNT, giftCount)
      }
      dialog.show(activity.supportFragmentManager, TAG)
    }

    /**
     * Builds a horizontal two-color gradient from x 0 to the text's width, clamped beyond that
     * width. It then invalidates the view so the text redraws with the gradient.
     */
    private fun applyGradientShader(tv: TextView) {
      val paint = tv.paint
      val shader = LinearGradient(
        0f, 0f, tv.width.toFloat(), 0f,
        intArrayOf(0xFFAA65FF.toInt(), 0xFF8965FF.toInt()),
        null,
        Shader.TileMode.CLAMP
      )
      paint.shader = shader
      tv.invalidate()
    }
  }
}
