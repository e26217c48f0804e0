/*
 * A DRouter service registered as a ContextTask. runIfNeeded hands off to LoginManager, returns
 * its Boolean and calls callback from the login completion lambda. run opens LoginActivity
 * directly, and getName returns the salt from UserTokenManager.
 */
package login.service

import android.content.Context
import app.bridge6.ContextTask
import account.token.UserTokenManager
import com.didi.drouter.annotation.Service
import com.kwai.sun.hisense.ui.login.LoginActivity
import login.LoginManager

@Service(cache = 2, function = [ContextTask::class])
class LoginServiceImpl : ContextTask {

  override fun runIfNeeded(context: Context?, callback: () -> Unit): Boolean {
    return LoginManager.getInstance().login(context) {
      callback()
    }
  }

  override fun run(context: Context) {
    LoginActivity.show(context)
  }

  override fun getName(): String {
    return UserTokenManager.getInstance().getSalt()
  }
}
