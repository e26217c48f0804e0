/*
 * Hosts a UserWorksFragment in local-data mode as a drafts list, wrapping it with an empty state,
 * a count in the title, a select/cancel toggle and a delete bar. The fragment drives the activity
 * through its tab-title listener, which reports the draft count and the current selection. The
 * activity drives the fragment through setSelectMode, deleteAllDrafts, onRefresh and refreshData.
 * Registration on EventBus in onCreate is paired with unregistering in onDestroy, and
 * SaveDraftEvent posts in between reload the list and leave select mode after batch deletes.
 */
package com.kwai.hisense.features.usercenter.draft.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.analytics.KanasReporter
import app.bridge6.UserProfileProvider
import service.ServiceLocator
import com.zalmevik.framework.common.tools.hisense.manager.splitresource.SplitResourceManager
import app.usercenter.UserProfileCache
import app.util8.ThreadUtils2
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.features.usercenter.works.UserWorksFragment
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor.draft.SaveDraftEvent
import draft.model.DraftSummary
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 草稿箱列表
 */
@Router(scheme = "hisense", host = "user", path = "/drafts")
class DraftsActivity : BaseActivity() {

  private lateinit var nav_left_iv: View
  private lateinit var nav_mid_tv: TextView
  private lateinit var view_delete: View
  private lateinit var tv_sel: TextView
  private lateinit var tv_del: TextView
  private lateinit var fl_null: View

  private var draftsFragment: UserWorksFragment? = null
  /**
   * Mirrors the last selection count from onChangeSelect and is read only for the delete report.
   */
  private var selSize: Int = 0

  override fun getPageName(): String {
    return "DRAFT_LIST"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, DraftsActivity::class.java, "1")) {
      return
    }

    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_drafts)
    SplitResourceManager.instance
        .clear()

    tv_sel = findViewById(R.id.tv_sel)
    view_delete = findViewById(R.id.view_delete)
    tv_del = findViewById(R.id.tv_del)
    fl_null = findViewById(R.id.fl_null)
    nav_mid_tv = findViewById(R.id.nav_mid_tv)
    nav_left_iv = findViewById(R.id.nav_left_iv)
    // The empty view starts hidden until the fragment reports a count of zero.
    fl_null.setVisibility(View.GONE)
    EventBus.getDefault()
        .register(this)

    nav_left_iv.setOnClickListener {
      onBackClick(it)
    }

    ImmersionBar.with(this)
        .transparentStatusBar()
        .titleBar(findViewById<View>(R.id.view_title))
        .statusBarDarkFont(true)
        .init()

    draftsFragment = UserWorksFragment()
    // The userId extra set by launch takes priority; without it the cached current user id is
    // used.
    draftsFragment?.userId = intent.getStringExtra("userId") ?: UserProfileCache.getInstance()
        .getUserId()
    draftsFragment?.arguments = Bundle().apply {
      putBoolean("is_local_data", true)
    }
    draftsFragment?.setAuthorInfo(
        ServiceLocator.getService(UserProfileProvider::class.java)
            .getAuthorInfo()
    )

    // commit() is asynchronous, so the fragment is not yet attached while onCreate continues,
    // which is why the refresh below is posted rather than called inline.
    supportFragmentManager.beginTransaction()
        .add(R.id.frg_view, draftsFragment!!, "frgView")
        .commit()
    draftsFragment?.setTabTitleListener(object : UserWorksFragment.OnUpdateTabTitleListener {
      override fun onUpdateTabTitle(childFragCount: Int) {
        if (PatchProxy.isSupport(javaClass) &&
            PatchProxy.applyVoidOneRefs(childFragCount, this, javaClass, "1")
        ) {
          return
        }

        // Zero drafts shows the empty view and hides the select toggle; otherwise the title
        // appends the count, e.g. 5 drafts gives 草稿箱 · 5.
        if (childFragCount == 0) {
          fl_null.setVisibility(View.VISIBLE)
          tv_sel.setVisibility(View.GONE)
          nav_mid_tv.setText(String.format("草稿箱"))
        } else {
          fl_null.setVisibility(View.GONE)
          tv_sel.setVisibility(View.VISIBLE)
          nav_mid_tv.setText(String.format("草稿箱 · %d", childFragCount))
        }
      }

      override fun onChangeSelect(selInfos: MutableList<DraftSummary>) {
        if (PatchProxy.applyVoidOneRefs(selInfos, this, javaClass, "2")) {
          return
        }

        selSize = selInfos.size
        // Alpha doubles as the delete bar's enabled state: 1 when anything is selected, 0.4
        // otherwise, and onDeleteClick acts only at 1.
        if (selInfos.size > 0) {
          view_delete.setAlpha(1F)
        } else {
          view_delete.setAlpha(0.4F)
        }
        // The label carries the count, e.g. two selected drafts give 删除(2).
        tv_del.setText(String.format("删除(%d)", selInfos.size))
      }


    })
    ThreadUtils2.post {
      onRefresh()
    }
    // The delete bar stays hidden until select mode is entered.
    view_delete.setVisibility(View.GONE)
    // The toggle's current text is compared with this string to tell whether select mode is off.
    val str_sel = getString(R.string.drafts_sel)
    tv_sel.setOnClickListener {
      onSelectClick(str_sel, it)
    }
    view_delete.setOnClickListener {
      onDeleteClick(it)
    }
  }

  private fun onBackClick(view: View) {
    if (PatchProxy.applyVoidTwoRefsWithListener(this, view, null, DraftsActivity::class.java, "4")) {
      return
    }

    finish()
    PatchProxy.onMethodExit(DraftsActivity::class.java, "4")
  }

  private fun onRefresh() {
    if (PatchProxy.applyVoidOneRefsWithListener(this, null, DraftsActivity::class.java, "5")) {
      return
    }

    draftsFragment?.onRefresh()
    PatchProxy.onMethodExit(DraftsActivity::class.java, "5")
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onSaveDraft(event: SaveDraftEvent?) {
    if (PatchProxy.applyVoidOneRefs(event, this, DraftsActivity::class.java, "2")) {
      return
    }

    event?.let {
      // After a batch delete, clicking the toggle while the delete bar is visible runs
      // onSelectClick to leave select mode; the list is then reloaded either way with
      // refreshData(false).
      if (it.isBatchDelete) {
        if (view_delete.visibility == View.VISIBLE) {
          tv_sel.performClick()
        }
      }
      draftsFragment?.refreshData(false)
    }
  }

  override fun onDestroy() {
    if (PatchProxy.applyVoid(null, this, DraftsActivity::class.java, "3")) {
      return
    }

    super.onDestroy()
    EventBus.getDefault()
        .unregister(this)
  }

  private fun onSelectClick(s: String, view: View) {
    if (PatchProxy.applyVoidThreeRefsWithListener(this, s, view, null, DraftsActivity::class.java, "6")) {
      return
    }

    // Text equal to s means select mode is off, so this click enters it, hiding navigation and
    // relabeling the toggle as cancel; any other text means the click exits it.
    val isEdit = tv_sel.text == s
    if (isEdit) {
      nav_mid_tv.visibility = View.GONE
      nav_left_iv.visibility = View.GONE
    } else {
      nav_mid_tv.visibility = View.VISIBLE
      nav_left_iv.visibility = View.VISIBLE
    }
    tv_sel.text = if (isEdit) getString(R.string.cancel) else s
    draftsFragment?.setSelectMode(isEdit)
    view_delete.visibility = if (isEdit) View.VISIBLE else View.GONE
    // Entering or leaving resets the delete bar to its disabled look and bare label, since the
    // switch starts with nothing selected.
    view_delete.alpha = 0.4f
    tv_del.text = "删除"
    PatchProxy.onMethodExit(DraftsActivity::class.java, "6")
  }

  private fun onDeleteClick(view: View) {
    if (PatchProxy.applyVoidTwoRefsWithListener(this, view, null, DraftsActivity::class.java, "7")) {
      return
    }

    // Deletion runs only at full alpha, meaning onChangeSelect last reported a non-empty
    // selection; the report carries selSize.
    if (view_delete.alpha == 1f) {
      KanasReporter.reportOperationTaskWithParams(
          "DELETE_BUTTON",
          Bundle().apply {
            putInt("count", selSize)
          }
      )
      draftsFragment?.deleteAllDrafts()
    }
    PatchProxy.onMethodExit(DraftsActivity::class.java, "7")
  }

  companion object {

    /**
     * Starts the drafts screen for dataId, which becomes the fragment's userId.
     */
    fun launch(context: Context, dataId: String) {
      if (PatchProxy.applyVoidTwoRefs(context, dataId, this, javaClass, "1")) {
        return
      }

      val intent = Intent(context, DraftsActivity::class.java)
      intent.putExtra("userId", dataId)
      context.startActivity(intent)
    }
  }
}
