/*
 * Hosts one JalderelRenderFragment in a full-screen activity, opened through the DRouter route or
 * the start helper. Page name and data arrive as string intent extras and go to the fragment
 * unchanged.
 */
package com.zalmevik.framework.kcmp_export

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import org.json.JSONObject

/**
 * Registers the activity with DRouter under scheme hisense, host kkl, path /render.
 */
@Router(scheme = "hisense", host = "kkl", path = "/render")
class KcmpRenderActivity : BaseActivity() {

    companion object {
        /** 传递页面名称的参数 key */
        const val KEY_PAGE_NAME = "pageName"

        /** 传递页面数据的参数 key */
        const val KEY_PAGE_DATA = "pageData"

        /**
         * 静态跳转方法
         *
         * @param context 上下文
         * @param pageName 页面名称
         * @param pageData 页面数据
         */
        fun start(context: Context, pageName: String, pageData: JSONObject) {
            val intent = Intent(context, KcmpRenderActivity::class.java).apply {
                putExtra(KEY_PAGE_NAME, pageName)
                // The JSON travels as its string form, so the fragment gets a string, not a
                // JSONObject.
                putExtra(KEY_PAGE_DATA, pageData.toString())
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kcmp_container)
        // Makes the status bar transparent after the content view is set.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .init()
        // 获取传递的参数
        val pageName = intent.getStringExtra(KEY_PAGE_NAME) ?: ""
        // pageData can remain null when the extra is absent, for example on a route launch without
        // it; a missing page name becomes an empty string.
        val pageData = intent.getStringExtra(KEY_PAGE_DATA)

        // The fragment restored by the system is reused after recreation.
        if (savedInstanceState != null) return

        // 创建 JalderelRenderFragment 实例
        val fragment = JalderelRenderFragment.create(
            pageName = pageName,
            pageData = pageData
        )

        // 将 Fragment 添加到容器中
        supportFragmentManager.beginTransaction()
            .add(R.id.frame_container, fragment, "JalderelRenderFragment")
            .commit()
    }
}
