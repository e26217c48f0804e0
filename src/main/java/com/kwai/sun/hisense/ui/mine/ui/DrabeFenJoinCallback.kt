/*
 * Callback that takes a success flag. On success it marks the author's info as applying with
 * joinStatus 2 and turns the join TextView into a pending green style. After that, clicking the
 * view only shows a waiting toast. A false result changes nothing.
 */
package com.kwai.sun.hisense.ui.mine.ui

import android.widget.TextView
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import app.krn.resource.ResourceHelper

class DrabeFenJoinCallback(private val drabeFenInfo: AuthorDrabeFenInfo,
                            private val textJoin: TextView):(Boolean)-> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            drabeFenInfo.selfInfo?.applying = true
            drabeFenInfo.joinStatus = 2
            textJoin.text = "申请中"
            textJoin.setBackgroundResource(R.drawable.bg_corner_fill_white_18e577_stroke)
            textJoin.setTextColor(ResourceHelper.getColor3(textJoin.context, R.color.hs_tips_light_green))
            textJoin.setOnClickListener {
                ToastUtil.showToast("申请中，请耐心等待")
            }
        }
    }
}
