/*
 * Makes a clickable text span with no underline. A tap opens the fixed VIP membership agreement
 * page through the app's web view route, with an empty page title.
 */
package com.kwai.sun.hisense.ui.vip

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import service.ServiceLocator

class AgreementSpan : ClickableSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.isUnderlineText = false
    }

    override fun onClick(view: View) {
        ServiceLocator.route("hisense://common/webview")
            .putString(
                "web_view_url",
                "https://h5.appvendor.example/html/app/content/index.html?cid=vipmember&app=vipapp&layoutType=1"
            )
            .putString("web_view_title", "").navigate(view.context)
    }
}
