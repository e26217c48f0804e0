/*
 * Shows one aggregated category of chat sessions, picked by an integer category id passed in the
 * launch intent through start. onCreate sets the layout and status bar, then initViews reads the
 * id, stores it as a string session id in the SessionUnreadViewModel, sets the toolbar and places
 * an ImListFragment in the container. Ids other than 97 to 100 close the screen at once. For id
 * 97, a clean-history icon checks unread counts and may open a dialog that clears them.
 */
package com.kwai.hisense.features.social.im.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.analytics.KanasReporter
import app.chat.SessionUnreadViewModel
import app.chat.model.TagCountHolder
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.imsdk.KwaiIMManager
import com.kwai.imsdk.KwaiValueCallback
import com.kwai.sun.hisense.R

class AggregateImListActivity : BaseActivity() {

    val toolBar by lazy { findViewById<CustomToolBar>(R.id.tool_bar) }
    val textTitleStranger by lazy { findViewById<TextView>(R.id.text_title_stranger) }
    val imageCleanHistory by lazy { findViewById<ImageView>(R.id.image_clean_history) }
    val viewTitle by lazy { findViewById<View>(R.id.view_title) }

    /**
     * Scoped to this activity, so initViews, getPageName and the clear dialog all share the
     * session id stored here.
     */
    val aggregateViewModel by lazy {
        ViewModelProvider(this).get(SessionUnreadViewModel::class.java)
    }

    @SuppressLint("CommitTransaction")
    fun initViews() {
        toolBar.setNavLeftClickListener { finish() }
        // A missing extra gives 0, which falls to the else branch and closes the activity.
        val categoryId = intent.getIntExtra("KEY_CATEGORY_ID", 0)
        // Stored as a string, so getPageName must compare against "97" rather than the integer.
        aggregateViewModel.setSessionId(categoryId.toString())
        when (categoryId) {
            98 -> {//小纸条
                toolBar.setMidTitle("小纸条盒子")
            }
            99 -> {

                toolBar.setMidTitle("7天不活跃消息")
            }
            100 -> {
                toolBar.setMidTitle("官方消息")
            }
            97 -> {
                toolBar.setMidTitle("")
                textTitleStranger.isVisible = true
                imageCleanHistory.isVisible = true
                imageCleanHistory.clickWithTrigger {
                    // Asks the IM SDK for the unread count of tag 97 before offering to clear. If
                    // the result has no entry for 97, the count is 0 and only a toast is shown.
                    KwaiIMManager.getInstance().getUnreadCountByType(
                        listOf("0"),
                        listOf(97),
                        object : KwaiValueCallback<TagCountHolder>() {
                            override fun onSuccess(result: TagCountHolder?) {
                                val count = result?.intCounts?.get(97) ?: 0
                                if (count == 0) {
                                    ToastUtil.showToast("当前无未读消息")
                                } else {
                                    showCleanAllMessage()
                                }
                            }

                            // When the lookup fails, the dialog is still shown, so clearing does
                            // not depend on a known count.
                            override fun onError(errorCode: Int, errorMessage: String?) {
                                showCleanAllMessage()
                            }

                        }
                    )
                    KanasReporter.reportOperationTask("SRTANGER_MSGE_ONECLICK_CLEAR")
                }
            }
            else -> {
                finish()
                // The return skips the fragment transaction, so no list is added for an unknown
                // id.
                return
            }
        }

        // Only category 98 gets the right-hand menu icon that opens the mute dialog.
        if (categoryId == 98) {
            toolBar.setNavRightResId(R.drawable.ic_more)
            toolBar.setNavRightClickListener {
                PalMessageMuteDialogFragment.showDialog(supportFragmentManager)
            }
            KanasReporter.reportOperationTask("PAPER_HIDEN")
        }

        // Ids 97, 98 and 99 open the list in stranger mode, while 100 does not.
        val isStranger = categoryId == 99 || categoryId == 97 || categoryId == 98
        val listFragment = ImListFragment.newInstance(isStranger, categoryId, false)

        supportFragmentManager.beginTransaction()
            .replace(R.id.frame_im_list_container, listFragment)
            .commit()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aggregate_im_list)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(viewTitle)
            .init()
        initViews()
    }


    override fun getPageName(): String? {
        // Only id 97 gives a named page; every other id returns an empty name.
        return if (aggregateViewModel.getSessionId() == "97") {
            "STRANGER_HIDENBOX"
        } else {
            ""
        }
    }


    /**
     * 一键已读
     */
    fun showCleanAllMessage() {
        // Clearing and its report run only from the positive button; the negative button just
        // closes the dialog.
        val datePickerDialog = AlertDialog.Builder(this)
            .setTitle("一键已读所有陌生人消息")
            .setPositiveButton("确认已读") { _, _ ->
                aggregateViewModel.clearUnreadCount()
                KanasReporter.reportOperationTask("SRTANGER_MSGE_CLEAR_CONFIRM")
            }
            .setNegativeButton("取消") { _, _ ->
            }.create()
        datePickerDialog.show()
    }

    companion object {
        fun start(activity: Activity, categoryId: Int) {
            val intent = Intent(activity, AggregateImListActivity::class.java)
            // The key must match the one initViews reads, or the id defaults to 0 and the screen
            // closes.
            intent.putExtra("KEY_CATEGORY_ID", categoryId)
            activity.startActivity(intent)
        }
    }
}
