/*
 * Hosts WealthDetailFragment as a full page, registered with the router under scheme hisense, host
 * common and path /wealth_detail, or opened through start(). start passes the caller's source as
 * the PAGE_FROM extra, onCreate copies it into mPageFrom, and getPageParam reports it under
 * "from"; the back image finishes the activity.
 */
package com.kwai.sun.hisense.ui.wealth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

@Router(host = "common", path = "/wealth_detail", scheme = "hisense")
class WealthDetailActivity : BaseActivity() {

    companion object {
        val PAGE_FROM = "PAGE_FROM"

        /** Opens the page; from is reported as the page's "from" parameter. */
        @JvmStatic
        fun start(context: Context, from: String) {
            context.startActivity(Intent(context, WealthDetailActivity::class.java).putExtra(PAGE_FROM, from))
        }
    }

    override fun getPageName(): String {
        return "COMSUMER_LEVEL"
    }

    /**
     * When PatchProxy returns anything other than the PatchProxyResult class, that value is used
     * as the bundle instead of the one built below.
     */
    override fun getPageParam(): Bundle? {
        val result = PatchProxy.apply(null, this, WealthDetailActivity::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as Bundle?
        }
        return Bundle().apply {
            putString("from", mPageFrom)
        }
    }

    /**
     * Stays empty until onCreate reads the extra; a missing extra also leaves it empty.
     */
    private var mPageFrom = ""

    override fun isPageShowOnCreated() = false

    private lateinit var mIvBack: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, WealthDetailActivity::class.java, "1")) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wealth_detail)
        mIvBack = findViewById(R.id.iv_back)
        // The full-page variant passes true to newInstance, whereas the dialog variant passes
        // false.
        replaceComponentFragment(
            R.id.fl_content,
            WealthDetailFragment.newInstance(true),
            "WealthDetailFragment"
        )

        // mIvBack must be looked up before this, since ImmersionBar uses it as the title bar and
        // it also receives the click listener below.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(mIvBack).init()
        mPageFrom = intent?.getStringExtra(PAGE_FROM) ?: ""

        mIvBack.clickWithTrigger {
            finish()
        }
    }
}
