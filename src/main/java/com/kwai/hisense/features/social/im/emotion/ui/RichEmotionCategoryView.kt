/*
 * Builds the rich-text tab of the emotion keyboard: a tab indicator image plus a search button
 * with a red dot. initView inflates the tab layout into this view, binds the indicator field
 * inherited from EmotionCategoryView, wires the search click and then sets the dot's visibility.
 * Tapping search records the dot as clicked, hides the dot and opens the emotion search fragment.
 */
package com.kwai.hisense.features.social.im.emotion.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.account.AccountHolder
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.features.social.im.util.UserAssistHelper
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

/**
 * @desc 表情键盘 富文本tab
 */
class RichEmotionCategoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EmotionCategoryView(context, attrs, defStyleAttr) {
    private var searchImage: ImageView? = null
    private var searchRedDot: View? = null

    override fun initView(context: Context) {
        if (PatchProxy.applyVoidOneRefs(context, this, RichEmotionCategoryView::class.java, "1")) return
        LayoutInflater.from(context).inflate(R.layout.im_layout_emotion_tab_rich, this)
        indicator = findViewById<KwaiImageView>(R.id.image_im_emotion_tab)
        searchImage = findViewById(R.id.image_im_emotion_search)
        searchRedDot = findViewById(R.id.view_search_red_dot)
        // When context is not a FragmentActivity, the clicked flag is still saved and the dot is
        // still hidden, but no search screen opens.
        searchImage?.setOnClickListener({
            if (PatchProxy.applyVoidThreeRefsWithListener(this,
                    context, it,
                    null,
                    RichEmotionCategoryView::class.java,
                    "3")) {
                return@setOnClickListener
            }
            UserAssistHelper.setEmotionSearchRedDotClicked(true)
            searchRedDot?.visibility = View.GONE
            (context as? FragmentActivity)?.run {
                EmotionSearchFragment.show(supportFragmentManager, "2")
            }
            PatchProxy.onMethodExit(RichEmotionCategoryView::class.java, "3")
        })
        // This call must come after the views are bound, because it reads searchRedDot.
        updateSearchRedDot()

    }

    /**
     * 展示搜索红点
     */
    private fun updateSearchRedDot() {
        if (PatchProxy.applyVoid(null, this, RichEmotionCategoryView::class.java, "2")) return
        // The dot is shown when the user id equals this fixed string or when the clicked flag is
        // not yet set. This method only ever makes the dot visible and never hides it, so hiding
        // depends on the click handler.
        if ("9228" == AccountHolder.getUserId() || !UserAssistHelper.isEmotionSearchRedDotClicked()) {
            searchRedDot?.visibility = View.VISIBLE
        }
    }

}
