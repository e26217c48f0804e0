/*
 * Hosts the duet matching page: onCreate reads the intent into a DuetSongListViewModel, sets up
 * the toolbar and two fragments, starts the music list and feed loads, and may route on to the
 * match state page. The toolbar's right text opens a gender filter sheet (0 none, 1 boy, 2 girl).
 * Taps go to the view model, and an observer on filterModel moves the check mark among the sheet's
 * three icon fields, which createDialog fills in.
 */
package com.zalmevik.features.ktv.duet.module.match.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.duet.songlist.DuetSongListViewModel
import app.ktv.IxreNixView
import com.didi.drouter.annotation.Router
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import duet.DuetMatchInterceptor
import service.ServiceLocator

@Router(
    scheme = "hisense",
    host = "duet",
    path = "/match",
    interceptor = [DuetMatchInterceptor::class]
)
class DuetMatchActivity : BaseActivity() {

    /**
     * These are the filter sheet's check-mark icons. They are null until createDialog first runs
     * and are replaced on each later call, so updates reach the most recently built sheet.
     */
    @JvmField
    var ivSelectNone: ImageView? = null
    @JvmField
    var ivSelectGirl: ImageView? = null
    @JvmField
    var ivSelectBoy: ImageView? = null

    /**
     * Resolved on first access, so it must not be read before setContentView in onCreate; initView
     * is its first reader.
     */
    val toolBar: CustomToolBar by lazy {
        findViewById(R.id.tool_bar)
    }

    // Null once the activity is finishing or destroyed
    val mDuetMatchViewModel: DuetSongListViewModel? by lazy {
        // Evaluated once, at its first read in onCreate, and lazy caches the result. If the
        // activity was already finishing then, every later ?. call on it does nothing for the rest
        // of the activity's life.
        if (!isFinishing && !isDestroyed) {
            ViewModelProvider(this).get(DuetSongListViewModel::class.java)
        } else {
            null
        }
    }

    override fun getPageName(): String {
        return "CALL_RESPONSE_PREPARE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, DuetMatchActivity::class.java, "3")) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.duet_activity_match)
        (ServiceLocator.get(IxreNixView::class.java)).setRecording(true)
        mDuetMatchViewModel?.parseIntent(intent)
        initView()
        initListener()
        initObserver()

        mDuetMatchViewModel?.loadMusicList()
        mDuetMatchViewModel?.loadFeed()

        // A true auto-match flag sends the user on to the match state route after this page is
        // fully set up. This activity is not finished, so it stays underneath.
        if (mDuetMatchViewModel?.getIsAutoMatch() == true) {
            ServiceLocator.route("hisense://duet/match_state").navigate(this)
        }
    }


    fun initView() {
        if (PatchProxy.applyVoid(null, this, DuetMatchActivity::class.java, "4")) {
            return
        }
        toolBar.setNavRightText("筛选")
        toolBar.setNavRightTextColor(Color.WHITE)
        toolBar.setMidTitle("")
        com.kwai.sun.hisense.R()

        ImmersionBar.with(this).apply {
            transparentStatusBar()
                .statusBarDarkFont(false)
                .titleBar(toolBar)
        }.init()

        replaceComponentFragment(
            R.id.fl_content_container, DuetMatchTitleFragment.createInstance(),
            "DuetMatchTitleFragment"
        )
        replaceComponentFragment(
            R.id.fl_list_pager_fragment, DuetMatchMusicPagerFragment.newInstance(),
            "DuetMatchMusicPagerFragment"
        )
    }

    fun initListener() {
        if (PatchProxy.applyVoid(null, this, DuetMatchActivity::class.java, "5")) {
            return
        }
        toolBar.setNavLeftClickListener {
            finish()
        }
        toolBar.setNavRightClickListener {
            matchInfoFilter()
        }
    }

    fun initObserver() {
        if (PatchProxy.applyVoid(null, this, DuetMatchActivity::class.java, "10")) {
            return
        }
        // Each change to filterModel re-syncs the check marks. Before the first sheet exists the
        // icon fields are null, and the update changes nothing visible.
        mDuetMatchViewModel?.filterModel?.observe(this) {
            updateSelectState()
        }
    }

    fun matchInfoFilter() {
        if (PatchProxy.applyVoid(null, this, DuetMatchActivity::class.java, "6")) {
            return
        }
        // When no filter has been loaded yet, a load is started but the sheet still opens at once.
        // Its icons show gender 0 (none) until filterModel emits and the observer updates them.
        val filter = mDuetMatchViewModel?.filterModel?.value
        if (filter == null) {
            mDuetMatchViewModel?.loadFilter()
        }
        val dialog = createDialog(this)
        dialog.show()
    }

    /**
     * Builds a fresh sheet on every call, with a newly inflated layout, new click handlers and new
     * icon references. The context must be non-null or the !! below throws.
     */
    fun createDialog(context: Context?): BottomSheetDialog {
        val proxy = PatchProxy.applyOneRefs(context, this, DuetMatchActivity::class.java, "7")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as BottomSheetDialog
        }

        val itemView = LayoutInflater.from(context).inflate(R.layout.duet_bottom_sheet_dialog_filter, null)
        val vwDialog = itemView.findViewById<View>(R.id.vw_dialog)
        vwDialog.outlineProvider = DuetRoundOutlineProvider()
        vwDialog.clipToOutline = true

        val bottomSheetDialog = BottomSheetDialog(context!!, R.style.TranslucentBottomSheet)
        val ivDialogClose = itemView.findViewById<View>(R.id.dialog_close)
        ivSelectNone = itemView.findViewById<ImageView>(R.id.iv_filter_none)
        ivSelectGirl = itemView.findViewById<ImageView>(R.id.iv_filter_girl)
        ivSelectBoy = itemView.findViewById<ImageView>(R.id.iv_filter_boy)

        ivDialogClose.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        // The codes passed here match the cases in updateSelectState: 0 none, 1 boy, 2 girl.
        itemView.findViewById<View>(R.id.item_select_none).clickWithTrigger {
            updateSelect(0)
        }
        itemView.findViewById<View>(R.id.item_select_boy).clickWithTrigger {
            updateSelect(1)
        }
        itemView.findViewById<View>(R.id.item_select_girl).clickWithTrigger {
            updateSelect(2)
        }

        // The check marks are set from the current filter before the sheet is shown, so a reopened
        // sheet starts on the chosen option.
        updateSelectState()
        bottomSheetDialog.setContentView(itemView)
        return bottomSheetDialog
    }

    /**
     * Sends the tapped gender and the current one to the view model, with the current one falling
     * back to 0 when no filter is loaded. Example: boy selected (1), tap girl, giving
     * loadGenderFilter(2, 1). The icons change through the filterModel observer, not here.
     */
    fun updateSelect(gender: Int) {
        if (PatchProxy.isSupport(DuetMatchActivity::class.java) &&
            PatchProxy.applyVoidOneRefs(gender, this, DuetMatchActivity::class.java, "9")) {
            return
        }
        val currentGender = mDuetMatchViewModel?.filterModel?.value?.gender ?: 0
        mDuetMatchViewModel?.loadGenderFilter(gender, currentGender)
    }

    fun updateSelectState() {
        if (PatchProxy.applyVoid(null, this, DuetMatchActivity::class.java, "8")) {
            return
        }
        // Any code other than 0, 1 or 2 matches no branch and leaves the icons as they were.
        val currentGender = mDuetMatchViewModel?.filterModel?.value?.gender ?: 0
        // 0: no preference, 1: boy, 2: girl
        when (currentGender) {
            0 -> {
                ivSelectNone?.visibility = View.VISIBLE
                ivSelectGirl?.visibility = View.INVISIBLE
                ivSelectBoy?.visibility = View.INVISIBLE
            }
            1 -> {
                ivSelectNone?.visibility = View.INVISIBLE
                ivSelectGirl?.visibility = View.INVISIBLE
                ivSelectBoy?.visibility = View.VISIBLE
            }
            2 -> {
                ivSelectNone?.visibility = View.INVISIBLE
                ivSelectGirl?.visibility = View.VISIBLE
                ivSelectBoy?.visibility = View.INVISIBLE
            }
        }
    }

}
