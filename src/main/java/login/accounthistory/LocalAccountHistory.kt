/*
 * Keeps a most-recent-first list of accounts that have logged in on this device, stored as JSON in
 * preferences under accountListKey, and uses it to choose the login screen. Recording does nothing
 * until setEnabled(true) has been called, but reading the list does not check the flag. Each
 * record rereads the whole list, edits it and writes it back.
 */
package login.accounthistory

import android.app.Activity
import com.zalmevik.feature.apis.common.model.LocalHistoryUserInfo
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.ui.login_v2.ui.LonginCenterActivity
import com.kwai.sun.hisense.ui.login_v2.ui.PhoneLoginActivity
import com.kwai.sun.hisense.ui.loginaccount.ui.LoginAccountsActivity
import app.process2.PreferenceHelper
import app.util6.JsonUtils
import app.util8.AppContextHolder
import com.google.gson.reflect.TypeToken

object LocalAccountHistory {
  private var enabled = false

  val accountListKey = "KEY_LOCAL_USER_ACCOUNT_LIST"

  // Moves the user to the front of the stored account list
  fun recordLoginUser(userInfo: AuthorInfo, loginType: String) {
    if (!enabled) {
      return
    }
    val accountList = getAccountList()
    // Drops the user's existing entry so the account does not appear twice; findLast removes only
    // one match if duplicates are already stored.
    accountList.findLast { it.userId == userInfo.id }?.let {
      accountList.remove(it)
    }
    val localHis = LocalHistoryUserInfo().apply {
      userId = userInfo.id
      userName = userInfo.nickname
      avatar = userInfo.headUrl
      this.loginType = loginType
    }
    accountList.add(0, localHis)

    PreferenceHelper.putString(AppContextHolder.getAppContext(), accountListKey, JsonUtils.toJson(accountList))
  }

  fun getAccountList(): ArrayList<LocalHistoryUserInfo> {
    val strNew = PreferenceHelper.getString(AppContextHolder.getAppContext(), accountListKey, "")
    val rcwService: ArrayList<LocalHistoryUserInfo>? = JsonUtils.fromJsonType(strNew, AccountListType().type)
    // A null parse result becomes a new empty list, so callers such as recordLoginUser can add to
    // it without null checks.
    if (rcwService == null) return ArrayList()
    return rcwService
  }

  /**
   * Subclassing TypeToken keeps the generic list type, so Gson rebuilds each element as a
   * LocalHistoryUserInfo.
   */
  private class AccountListType : TypeToken<ArrayList<LocalHistoryUserInfo>>()

  fun getLoginTargetClass(): Class<out BaseActivity> {
    /**
     * With no saved account the user goes to the general login center; otherwise to the screen
     * listing saved accounts.
     */
    return if (getAccountList().isEmpty()) {
      LonginCenterActivity::class.java
    } else {
      LoginAccountsActivity::class.java
    }
  }

  fun isLoginActivity(activity: Activity?): Boolean {
    return activity is LoginAccountsActivity
        || activity is LonginCenterActivity
        || activity is PhoneLoginActivity
  }

  fun setEnabled(enabled: Boolean) {
    this.enabled = enabled
  }
}
