/*
 * Adjusts the stock Yoda page action manager for this app's web pages. Pull-down is switched off
 * right after the refresh layout is set up, and slide and swipe-back set-up do nothing. Activity
 * results are screened first: when a returned file URI resolves, through /proc/self/fd, to a path
 * under the app's data directory, it is dropped before the base handler sees it. A remote switch
 * can turn this check off. Most methods first offer the call to PatchProxy and return early when
 * it handles it.
 */
package com.kwai.hisense.feature.h5.yoda

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.annotation.Keep
import app.switchconfig.SwitchConfigManagerImpl
import app.webview.DefaultPageActionManager
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.model.LaunchModel
import com.kwai.yoda.model.PullDownTypeParams
import java.io.File
import com.kwai.modules.base.log.AppLog

/**
 * One instance is built lazily per ImvYodaFragmentController and serves as both its page action
 * manager and its page handler.
 */
@Keep
class ImvPageActionManager(activity: Activity, webView: YodaBaseWebView) :
  DefaultPageActionManager(activity, webView) {

  /**
   * Any behavior string the page sends, null included, is ignored.
   */
  override fun setSlideBehavior(behavior: String?) {

  }

  override fun initRefreshLayout() {
    // When PatchProxy reports the call as handled, the whole body is skipped, super call included.
    if (PatchProxy.applyVoid(null, this, ImvPageActionManager::class.java, "1")) {
      return
    }
    super.initRefreshLayout()
    // Runs after super.initRefreshLayout, so "disable" is the last pull-down behavior this method
    // applies.
    val pullDownTypeParams = PullDownTypeParams()
    pullDownTypeParams.mBehavior = "disable"
    setPullDownBehavior(pullDownTypeParams)
  }

  override fun initSwipeBackLayout() {
    // Do nothing.
  }

  override fun openPage(model: LaunchModel?) {
    if (PatchProxy.applyVoidOneRefs(model, this, ImvPageActionManager::class.java, "2")) {
      return
    }
    super.openPage(model)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    // Here PatchProxy returns a value: anything other than the PatchProxyResult class object is
    // taken as the handled result and returned as is.
    if (PatchProxy.isSupport(ImvPageActionManager::class.java)) {
      val result = PatchProxy.applyThreeRefs(requestCode, resultCode, data, this,
        ImvPageActionManager::class.java, "3")
      if (result != PatchProxyResult::class.java) {
        return result as Boolean
      }
    }
    // requestCode and resultCode are not looked at, so any result whose intent carries a data URI
    // goes through the check. A null intent or a null URI goes straight to the base handler.
    val uri = data?.data
    // 选择的文件位于应用私有目录时不回传给页面
    if (uri != null && shouldBlockFileChooser(uri)) {
      // A chosen file inside the app data directory is never passed on: the page's request ends
      // with no file, and returning false skips the base handler.
      fileChoosed()
      return false
    }
    return super.onActivityResult(requestCode, resultCode, data)
  }

  fun shouldBlockFileChooser(uri: Uri): Boolean {
    val result = PatchProxy.applyOneRefs(uri, this, ImvPageActionManager::class.java, "4")
    if (result != PatchProxyResult::class.java) {
      return result as Boolean
    }
    // The switch defaults to true. Only an explicit false turns the check off, and then nothing is
    // blocked.
    if (!SwitchConfigManagerImpl.getInstance().getBoolean("yoda_file_chooser_internal_check", true)) {
      return false
    }
    // A failure while resolving the path, such as a URI that cannot be opened, is logged and
    // treated as internal, so the file is blocked rather than passed on.
    return try {
      isInternalFile(uri)
    } catch (e: Exception) {
      AppLog.logger.error(e)
      true
    }
  }

  /**
   * 通过 /proc/self/fd 解析文件真实路径，判断是否位于应用数据目录
   */
  @Throws(Exception::class)
  fun isInternalFile(uri: Uri): Boolean {
    val result = PatchProxy.applyOneRefs(uri, this, ImvPageActionManager::class.java, "5")
    if (result != PatchProxyResult::class.java) {
      return result as Boolean
    }
    val azeroth = Azeroth2.I
    // Opened read-only, and use closes the descriptor once the path is read. /proc/self/fd/<n>
    // links to the file behind descriptor n, so canonicalPath gives its real location whatever
    // form the URI takes.
    val descriptor = azeroth.k().contentResolver.openFileDescriptor(uri, "r")
    val canonicalPath = descriptor.use { File("/proc/self/fd/" + it?.fd).canonicalPath }
    val dataDir = azeroth.k().applicationInfo.dataDir
    val canonicalDataDir = File(dataDir).canonicalPath
    // Both the raw and the canonical data directory are compared because they differ when the data
    // path goes through a symlink. Example: dataDir /data/user/0/pkg canonicalizes to
    // /data/data/pkg, so /data/data/pkg/files/a.jpg matches the second pair. The added separator
    // keeps /data/data/pkgx/... from matching.
    return canonicalPath == dataDir || canonicalPath.startsWith(dataDir + File.separator) ||
        canonicalPath == canonicalDataDir || canonicalPath.startsWith(canonicalDataDir + File.separator)
  }
}
