/*
 * A horizontal title row inflated from uc_view_user_gift_wall_title that holds a label TextView
 * and a count TextView, with the count drawn in FontManager's Oswald bold typeface. All three
 * constructors lead to the three-argument one, which calls initView, so both child views are
 * looked up before any setter runs. Every function first calls PatchProxy and returns early when
 * that call reports it handled the method. setNum and setNumStr both write the count view, but
 * only setNum can hide it.
 */
package com.kwai.hisense.features.usercenter.giftwall.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.font2.FontManager
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class UserGiftWallTitleView : LinearLayout {

    private var textView: TextView? = null
    private var numView: TextView? = null
    var index = 0

    private fun initView(context: Context) {
        if (PatchProxy.applyVoidOneRefs(context, this, UserGiftWallTitleView::class.java, "1")) {
            return
        }
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.uc_view_user_gift_wall_title, this)
        textView = findViewById(R.id.tv_text)
        numView = findViewById(R.id.tv_num)
        numView?.typeface = FontManager.getOswaldBold()
    }

    fun setText(text: String?) {
        if (PatchProxy.applyVoidOneRefs(text, this, UserGiftWallTitleView::class.java, "2")) {
            return
        }
        textView?.text = text
    }

    fun getText(): String {
        val result = PatchProxy.apply(null, this, UserGiftWallTitleView::class.java, "3")
        // PatchProxy.apply returns the PatchProxyResult class itself when nothing handled the
        // call; any other value is taken as the String result.
        if (result != PatchProxyResult::class.java) {
            return result as String
        }

        // Gives an empty string when the view is missing or has no text, so callers never receive
        // null.
        return textView?.text?.toString() ?: ""
    }

    fun setTextSize(textSize: Int) {
        if (PatchProxy.isSupport(UserGiftWallTitleView::class.java)
            && PatchProxy.applyVoidOneRefs(textSize, this, UserGiftWallTitleView::class.java, "4")
        ) {
            return
        }
        // TextView.textSize reads the Float in scaled pixels (sp), so 14 becomes 14sp.
        textView?.textSize = textSize.toFloat()
    }

    fun setTabSelected(selected: Boolean) {
        if (PatchProxy.isSupport(UserGiftWallTitleView::class.java)
            && PatchProxy.applyVoidOneRefs(selected, this, UserGiftWallTitleView::class.java, "5")
        ) {
            return
        }
        textView?.invalidate()
    }

    fun setNum(num: Long) {
        if (PatchProxy.isSupport(UserGiftWallTitleView::class.java)
            && PatchProxy.applyVoidOneRefs(num, this, UserGiftWallTitleView::class.java, "6")
        ) {
            return
        }
        // Zero still shows the count; any negative value, such as -1, hides the view with GONE so
        // it takes no space.
        if (num >= 0) {
            numView?.visibility = VISIBLE
            numView?.text = UiStringUtils.formatWanCount(num)
        } else {
            numView?.visibility = GONE
        }
    }

    fun setNumStr(str: String?) {
        if (PatchProxy.applyVoidOneRefs(str, this, UserGiftWallTitleView::class.java, "7")) return
        // Unlike setNum, this always shows the view, even for a null or empty string.
        numView?.visibility = VISIBLE
        numView?.text = str
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // initView runs only here; the one- and two-argument constructors reach it by delegating
        // to this one.
        initView(context)
    }

}
