/*
 * WeChat login provider whose provider tag is fixed to the WECHAT key.
 */
package com.zalmevik.features.common.setting.ui

import app.login.WeChatLoginProvider

class WechatBindHelper(activity: AccountManagementActivity) : WeChatLoginProvider(activity) {
    override fun getProviderTag(): String {
        return "WECHAT"
    }

}
