package app.login

import android.content.Context

object LoginRegistry {
    fun registerAll(context: Context) {
        // Instances are discarded. For DouyinLogin this clears the companion-wide code.
        KwaiLoginProvider(context).clearAuthCode()
        DouyinLogin(context).clearAuthCode()
        QqLoginProvider(context).clearAuthCode()
        WeChatLoginProvider(context).clearAuthCode()
        WeiboLoginProvider(context).clearAuthCode()
    }
}
