/*
 * Creates one instance each of five login providers and calls logout on it, keeping none.
 */
package app.login

import android.content.Context

object LoginRegistry {
    fun registerAll(context: Context) {
        KwaiLoginProvider(context).logout()
        DouyinLogin(context).logout()
        QqLoginProvider(context).logout()
        WeChatLoginProvider(context).logout()
        WeiboLoginProvider(context).logout()
    }
}
