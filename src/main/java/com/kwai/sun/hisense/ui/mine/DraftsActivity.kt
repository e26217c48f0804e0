/*
 * Hosts a UserWorksFragment that gets is_local_data set in its arguments, and ties its callbacks
 * to a title bar, an empty-state view, a select/cancel toggle and a delete bar. start() passes a
 * user id, which onCreate hands to the fragment. The fragment reports selections through a
 * listener, which updates selectedCount and the delete bar's alpha, and that alpha then gates the
 * delete click. SaveDraftEvent posts from EventBus leave edit mode after a batch delete and
 * refresh the list, so the activity stays registered from onCreate until onDestroy.
 */
package com.kwai.sun.hisense.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.hisense.manager.splitresource.SplitResourceManager
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor.draft.SaveDraftEvent
import com.kwai.sun.hisense.ui.mine.works.UserWorksFragment
import jf.SelectInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import okhttp3.internal.concurrent.TaskRunner
import ub0.UserManager
import analytics.events.EventLogger

class DraftsActivity : BaseActivity() {
  /**
   * Size of the last selection list the fragment reported; it is sent as "count" when delete is
   * logged.
   */
  private var selectedCount: Int = 0

  private var worksFragment: UserWorksFragment? = null

  private lateinit var viewDelete: View

  private lateinit var flNull: View

  private lateinit var selText: TextView

  private lateinit var delText: TextView

  private lateinit var navLeftIv: View

  private lateinit var navMidTv: TextView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_drafts)
    SplitResourceManager.getInstance().load()
    selText = findViewById(R.id.tv_sel)
    viewDelete = findViewById(R.id.view_delete)
    delText = findViewById(R.id.tv_del)
    flNull = findViewById(R.id.fl_null)
    navMidTv = findViewById(R.id.nav_mid_tv)
    navLeftIv = findViewById(R.id.nav_left_iv)
    flNull.visibility = View.GONE
    // Paired with unregister in onDestroy; without this registration onSaveDraft never receives
    // events.
    EventBus.getDefault().register(this)
    navLeftIv.setOnClickListener {
      finish()
    }
    ImmersionBar.with(this)
        .transparentStatusBar()
        .titleBar(findViewById(R.id.view_title))
        .statusBarDarkFont(true)
        .init()
    // Reads the id that start() stored under "userId"; getStringExtra yields null if the activity
    // was launched without that extra.
    worksFragment = UserWorksFragment().also { fragment ->
      val data = intent.getStringExtra("userId")
      fragment.userId = data
    }
    // The is_local_data=true argument is attached before the fragment is added to the manager.
    val bundle = Bundle().apply {
      putBoolean("is_local_data", true)
    }
    worksFragment?.arguments = bundle
    worksFragment?.setAuthorInfo(UserManager.getInstance().getCurrentUser().authorInfo)
    supportFragmentManager
        .i()
        .c(R.id.frg_view, worksFragment!!, "frgView")
        .j()
    val selStr = getString(R.string.drafts_sel)
    worksFragment?.tabTitleListener = object : UserWorksFragment.OnUpdateTabTitleListener {
      override fun onUpdateTabTitle(currentTabPosition: Int) {
        // Zero shows the empty placeholder and hides the select button; any other value is
        // formatted into the title, e.g. 3 gives "草稿箱 · 3".
        if (currentTabPosition == 0) {
          flNull.visibility = View.VISIBLE
          selText.visibility = View.GONE
          navMidTv.text = "草稿箱"
        } else {
          flNull.visibility = View.GONE
          selText.visibility = View.VISIBLE
          navMidTv.text = String.format("草稿箱 · %d", currentTabPosition)
        }
      }

      override fun onChangeSelect(selInfos: MutableList<SelectInfo>) {
        selectedCount = selInfos.size
        // Alpha 1.0 doubles as the enabled flag checked by the delete click, e.g. two selected
        // items give alpha 1.0 and "删除(2)", while none gives 0.4 and "删除(0)".
        if (selectedCount > 0) {
          viewDelete.alpha = 1.0f
        } else {
          viewDelete.alpha = 0.4f
        }
        delText.text = String.format("删除(%d)", selectedCount)
      }
    }
    TaskRunner.post {
      worksFragment?.tryRefresh()
    }
    viewDelete.visibility = View.GONE
    selText.setOnClickListener {
      // The current label picks the direction: text equal to drafts_sel means entering edit mode,
      // and anything else (the cancel label) means leaving it.
      val changeEdit = selText.text == selStr
      if (changeEdit) {
        // The back button and the title are hidden while editing and restored when edit mode ends.
        navMidTv.visibility = View.GONE
        navLeftIv.visibility = View.GONE
      } else {
        navMidTv.visibility = View.VISIBLE
        navLeftIv.visibility = View.VISIBLE
      }
      selText.text = if (changeEdit) getString(R.string.cancel) else selStr
      worksFragment?.setEditMode(inEdit = changeEdit)
      viewDelete.visibility = if (changeEdit) View.VISIBLE else View.GONE
      // Each toggle resets the delete bar to the dimmed, inactive state until the fragment reports
      // a new selection.
      viewDelete.alpha = 0.4f
      delText.text = "删除"
    }
    viewDelete.setOnClickListener {
      // Acts only when the last reported selection set alpha to exactly 1.0; it logs the count,
      // then calls resetList on the fragment.
      if (viewDelete.alpha == 1.0f) {
        EventLogger.logEvent("DELETE_BUTTON", Bundle().apply {
          putInt("count", selectedCount)
        })
        worksFragment?.resetList()
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onSaveDraft(event: SaveDraftEvent?) {
    event?.also { saveDraftEvent ->
      if (saveDraftEvent.isBatchDelete) {
        if (viewDelete.visibility == View.VISIBLE) {
          selText.performClick()
        }
      }
      // Every non-null event reloads the list, whether or not it was a batch delete.
      worksFragment?.refresh(false)
    }
  }

  companion object {
    /**
     * Stores dataId under "userId", the key that onCreate reads for the fragment.
     */
    fun start(context: Context, dataId: String) {
      val starter = Intent(context, DraftsActivity::class.java).also {
        it.putExtra("userId", dataId)
      }
      context.startActivity(starter)
    }
  }

  override fun getPageName(): String {
    return "DRAFT_LIST"
  }
}
