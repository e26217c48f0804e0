/*
 * Opens the reward task list as a WebViewActivity screen, passing the url and optional title as
 * intent extras, or shows a toast instead when no network is available.
 */
package com.kwai.sun.hisense.ui.webView

import android.content.Context
import android.content.Intent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import xy.NetworkUtil

class RewardTaskListActivity : WebViewActivity() {
    companion object {
        fun start(context: Context, url: String, title: String?) {
            // When offline, no activity is started and the call returns after the toast.
            if (!NetworkUtil.isNetworkAvailable(context)) {
                ToastUtil.showToast("数据请求失败，请检查网络连接是否良好")
                return
            }
            val intent = Intent(context, RewardTaskListActivity::class.java)
            intent.putExtra("web_view_url", url)
            intent.putExtra("web_view_title", title)
            context.startActivity(intent)
        }
    }
}
