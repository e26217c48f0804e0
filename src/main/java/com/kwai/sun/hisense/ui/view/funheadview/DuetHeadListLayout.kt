/*
 * A FunHeadListLayout of author avatars in which a click on each avatar reports the AuthorInfo at
 * the same index in authors. setOnItemClickListener stores the listener and attaches throttled
 * click handlers, so authors must be set before it is called.
 */
package com.kwai.sun.hisense.ui.view.funheadview

import android.content.Context
import android.util.AttributeSet
import com.zalmevik.components.feed.common.view.funheadview.FunHeadImageView
import com.zalmevik.components.feed.common.view.funheadview.FunHeadListLayout
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.setThrottledClickListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class DuetHeadListLayout : FunHeadListLayout {

    companion object

    /**
     * Read by position in parallel with mPlayerListView, so each avatar index is used to look up
     * an entry here.
     */
    var authors: ArrayList<AuthorInfo>? = null

    override fun setOnItemClickListener(listener: OnItemClickListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this,
                        DuetHeadListLayout::class.java, "3")) {
            return
        }

        // While authors is null the listener is not stored and no clicks are wired.
        authors ?: return

        setMOnItemClickListener(listener)
        // Entries whose reference has already been cleared get no handler.
        mPlayerListView.forEachIndexed { index, it ->
            it.get()?.let { v ->
                v.setThrottledClickListener { view ->
                    notifyItemClick(index, view)
                }
            }
        }
    }

    fun notifyItemClick(position: Int, v: FunHeadImageView) {
        if (PatchProxy.isSupport2(DuetHeadListLayout::class.java, "4")) {
            val patchProxyResult = PatchProxy.applyThreeRefsWithListener(this, position, v, null,
                    DuetHeadListLayout::class.java, "4")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return
            }
        }
        // The listener gets null as its first argument and the author at the clicked position as
        // its second.
        getMOnItemClickListener()?.onItemClick(null, authors!![position])
        PatchProxy.onMethodExit(DuetHeadListLayout::class.java, "4")
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

}
