/*
 * Runs a matching wait screen: it shows a cover image and a pulsing tip, plays a locally prepared
 * loading video, and opens a chat once the view model reports a match partner. Playback position
 * drives the flow: ProgressUpdater polls every 20 ms on the main handler, starts the profile check
 * near 600 ms, loops the 750–1200 ms stretch while no match result exists, and opens the chat
 * after 1800 ms. LiveData statuses from ProfileCheckViewModel decide which profile prompts appear
 * (birth date, location, gender or tag), and each choice is sent back through updateUserInfo.
 * Going to the tag web page stops match polling and sets profileRefreshBlocked, which onResume
 * reads to restart matching.
 */
package com.kwai.hisense.features.cynozo.match.ui

import android.Manifest
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.LinearInterpolator
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.components.user.common.utils.TMapLocationManager
import com.zalmevik.framework.common.model.userinfo.LocationInfo
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.config.city.CityInfo
import com.kwai.sun.hisense.config.city.ProvinceInfo
import com.kwai.sun.hisense.config.gender.GenderData
import com.kwai.sun.hisense.ui.pickerview.OptionPicker
import app.profilecheck.ProfileCheckViewModel
import app.image.ImageLoader
import app.city.CityRegistry
import app.date.picker.DateDataSource
import app.progress.TimeFormatter
import app.account.AccountHolder
import app.audio.buffer.ShareParams
import app.fragments.PermissionRequester
import app.bridge6.UserProfileProvider
import app.logging2.Logger2
import logging.logInfo
import app.util6.AppContextHolder
import app.util6.ClickThrottle
import app.ui.constants.WebUrls
import app.ui.util.dpToPxRoundedFloat
import chatui.ChatFacade
import picker.AgePickerTopBarFactory
import picker.GenderPickerTopBarFactory
import picker.LocationPickerTopBarFactory
import service.ServiceLocator
import tracking.MatchTracker
import utils.StringUtils2
import java.io.File
import java.util.Locale
import kotlin.math.abs
import kotlin.random.Random

@Router(scheme = "hisense", host = "pal", path = "/match")
class PalMatchActivity : BaseActivity() {
    private val videoView: VideoView by lazy { findViewById(R.id.video_view) }
    private val imageCover: KwaiImageView by lazy { findViewById(R.id.iv_cover) }

    private val textDebugAge: View by lazy { findViewById(R.id.text_debug_age) }
    private val textDebugGender: View by lazy { findViewById(R.id.text_debug_gender) }
    private val layoutDebugView: View by lazy { findViewById(R.id.layout_debug) }
    private val layoutEditTag: View by lazy { findViewById(R.id.layout_edit_tag) }
    private val layoutEditGender: View by lazy { findViewById(R.id.layout_edit_gender) }
    private val imageBack: View by lazy { findViewById(R.id.iv_back) }
    private val textTips: TextView by lazy { findViewById(R.id.text_tips) }
    private val textSetGenderFemale: TextView by lazy { findViewById(R.id.text_set_gender_female) }
    private val textSetGenderMale: TextView by lazy { findViewById(R.id.text_set_gender_male) }

    /**
     * Parsed from the "age" extra in onCreate and passed to updateAge when playback reaches the
     * 600 ms check.
     */
    private var age: Int = 0
    /**
     * Set once the chat has been opened, so later polling ticks past 1800 ms do not open it again.
     */
    private var isToNextActivity = false
    /**
     * Ensures updateAge runs only once, even if several polling ticks land inside the window
     * around 600 ms.
     */
    private var isCheckInfo = false

    private var animTips: ValueAnimator? = null

    private val matchViewModel: ProfileCheckViewModel by lazy {
        ViewModelProvider(this).get(ProfileCheckViewModel::class.java)
    }

    private var animLayoutView: ViewPropertyAnimator? = null

    /**
     * Bound to the main looper, so ProgressUpdater can touch views and the VideoView directly.
     */
    private val mTimeHandler = Handler(Looper.getMainLooper())
    private val mUpdateRunnable = ProgressUpdater()


    companion object {
        const val IMAGE_COVER_PATH =
            "https://img.cdn.example/imv/forest_adventure/" +
                    "forest_match_bg.png"
        const val VIDEO_PATH =
            "https://video.cdn.example/imv/loading/loading_0305_1.mp4"
        val RANDOM_TIPS = arrayOf(
            "在森林的深处，我即将遇见你",
            "树叶沙沙作响，像是为我们奏响了一首奇遇的乐章",
            "森林洒下熟悉的月光，仿佛我们早已在这片绿意中相遇过无数次",
            "森林里的每一片叶子都在为下一刻我们的邂逅欢呼低鸣",
            "花香引路时——\n你等的或许不是陌生人，\n是另一盏刚煮沸的星河。",
            "你踩断枯枝的刹那，\n整片森林屏住呼吸——\n等待回声撞见另一段频率。",
            "风在耳廓筑巢的片刻——\n你候的或许不是偶遇，\n是心跳与年轮同频的共振。",
            "积雪压弯寂静的前一秒，\n所有树梢悬停成弦——\n你与森林的另一端，即将链接....",
            "年轮裂开一道缝\n漏出陌生衣角的皱褶\nta将陪你欣赏这片独属于森林的日出",
            "蝴蝶掠过虹膜\n风乍起，留下一地落花\n有人踏着花香而来..."
        )
    }

    // Polls the playback position: starts the match, loops the waiting segment and opens the chat once matched
    private inner class ProgressUpdater : Runnable {
        /**
         * Does nothing while the video is not playing, and then it also does not post itself
         * again. Polling stays stopped until onPrepared posts it again.
         */
        override fun run() {
            if (videoView.isPlaying) {
                imageCover.visibility = View.GONE
                val currentPos = videoView.currentPosition
                // The window is 581–619 ms. With 20 ms ticks, one or two ticks usually fall inside
                // it, and isCheckInfo lets only the first one call updateAge.
                if (abs(currentPos - 600) < 20 &&
                    matchViewModel.matchResult == null && !isCheckInfo
                ) {
                    isCheckInfo = true
                    logInfo(Logger2.ImLogger, "PalMatchActivity", "startPrepare")
                    matchViewModel.updateAge(age)
                }
                // While there is no result, reaching e.g. 1215 ms jumps back to 750 ms, so
                // playback can only get past 1800 ms after a result arrives.
                if (currentPos > 1200 && matchViewModel.matchResult == null) {
                    videoView.seekTo(750)
                }
                // The target id is kept only when a result exists, playback is past 1800 ms and
                // the chat has not been opened yet. In every other case it is cleared to null.
                var key = matchViewModel.matchResult?.targetUserId
                if (key != null && currentPos > 1800 && !isToNextActivity) {
                } else {
                    key = null
                }
                if (key != null) {
                    isToNextActivity = true
                    val chatService = ServiceLocator.getService(ChatFacade::class.java)
                    // A user the chat service does not know yet is created empty. In both cases
                    // the target id is written into it before the record is updated.
                    val user = chatService.findUser(key) ?: User()
                    user.userId = key
                    chatService.updateUser(user)
                    chatService.registerListener(
                        this@PalMatchActivity,
                        ShareParams.Builder().targetId(key)
                            .from("3")
                            .visible(false).sceneType("3")
                            .build()
                    )
                }
                // Removing the callback before posting keeps only one pending tick, so the 20 ms
                // loop cannot run twice in parallel.
                mTimeHandler.removeCallbacks(this)
                mTimeHandler.postDelayed(this, 20)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pal_activity_pal_match)
        val ageStr = intent?.getStringExtra("age")
        age = StringUtils2.parseInt(ageStr)
        ImmersionBar.with(this)
            .titleBarMarginTop(imageBack)
            .transparentStatusBar().init()
        // The modulo of a negative random value is negative, so abs keeps the index in range. For
        // example, -27 % 10 = -7 becomes index 7.
        textTips.text = RANDOM_TIPS[abs(Random.nextInt() % RANDOM_TIPS.size)]
        initObserver()
        initListener()
        ImageLoader.load(imageCover, IMAGE_COVER_PATH)
        // The prepared file path arrives through the loadingVideoPath observer, which calls
        // initVideoView.
        matchViewModel.prepareLoadingVideo()
        startAlphaAnimation(textTips)
    }

    /**
     * Removing mUpdateRunnable stops the polling loop from touching the stopped video and the
     * released views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        animLayoutView?.cancel()
        videoView.stopPlayback()
        mTimeHandler.removeCallbacks(mUpdateRunnable)
        animTips?.cancel()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The flag is true only after the tag-edit page was opened. On return, matching is posted
        // again, and the flag is then cleared so that later resumes do not repeat it.
        if (matchViewModel.profileRefreshBlocked) {
            matchViewModel.postMatchNow()
        }
        matchViewModel.profileRefreshBlocked = false
    }

    private fun initVideoView(path: String) {
        // Returning true marks the error as handled, so VideoView does not also call the
        // completion listener, which would finish the screen. Instead, the loading video is
        // prepared again.
        videoView.setOnErrorListener { _, what, extra ->
            logInfo(Logger2.ImLogger, "PalMatchActivity", "play error $what   $extra")
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("error:$what    $extra")
            }
            if (path.isNotEmpty()) {
                File(path).deleteOnExit()
            }
            matchViewModel.prepareLoadingVideo()
            true
        }
        // The controller is attached but kept invisible, so no playback controls appear over the
        // video.
        val mediaController = MediaController(this)
        mediaController.visibility = View.INVISIBLE
        videoView.setMediaController(mediaController)
        videoView.setVideoURI(Uri.parse(path))
        // Each prepare restarts polling from a single runnable. The cropping scale mode is applied
        // only after the video reports positive width and height.
        videoView.setOnPreparedListener { mp ->
            logInfo(Logger2.ImLogger, "PalMatchActivity", "prepare ready")
            mTimeHandler.removeCallbacks(mUpdateRunnable)
            mTimeHandler.post(mUpdateRunnable)
            mp.setDisplay(videoView.holder)
            mp.setScreenOnWhilePlaying(true)
            mp.setOnVideoSizeChangedListener { _, width, height ->
                if (width > 0 && height > 0) {
                    mp.setDisplay(videoView.holder)
                    mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                }
            }
            videoView.start()
        }

        // Reaching the end of the video without a match closes the screen.
        videoView.setOnCompletionListener {
            finish()
        }
        videoView.keepScreenOn = true
    }

    private fun initObserver() {
        // Any value emitted here opens the birth date picker; the value itself is not read.
        matchViewModel.ageRejectStatus.observe(this) {
            showDatePicker()
        }
        matchViewModel.loadingVideoPath.observe(this) {
            // The non-null assertion throws if null is posted. An empty path ends the screen.
            if (it!!.isEmpty()) {
                logInfo(Logger2.ImLogger, "PalMatchActivity", "error")
                finish()
            } else {
                val file = File(it)
                // If the path is not empty but the file is missing, nothing starts, and the screen
                // keeps showing the cover image.
                if (file.exists()) {
                    initVideoView(it)
                }
            }
        }
        matchViewModel.ageCheckStatus.observe(this) {
            // Only -1 is acted on: the user sees a toast and the screen closes. Other values are
            // ignored.
            if (it == -1) {
                ToastUtil.showToast("未满18周岁无法使用次功能")
                finish()
            }
        }
        matchViewModel.tagCheckStatus.observe(this) {
            if (it == 1) {
                layoutEditTag.visibility = View.GONE
            }
        }
        matchViewModel.ztCityCode.observe(this) {
            showLocationPicker(it ?: "")
        }
        matchViewModel.matchStatus.observe(this) {
            logInfo(Logger2.ImLogger, "PalMatchActivity", "match status" + it)
            // Statuses 2 and 3 close the screen. Every status is logged.
            if (it == 2 || it == 3) {
                finish()
            }
        }
        matchViewModel.genderCheckStatus.observe(this) {
            // Code 2 shows the gender panel, 3 starts the location check and 4 shows the tag
            // panel. Other codes do nothing.
            if (it == 2) {
                showEditGenderView()
            } else if (it == 3) {
                checkLocation()
            } else if (it == 4) {
                showEditTagView()
            }
        }
    }

    private fun checkLocation() {
        // If coarse location permission is already granted, location starts at once. If the dialog
        // is refused, the manual picker opens with an empty code, which selects the default
        // province and city.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            PermissionRequester.showPermissionDialog(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                this@PalMatchActivity,
                onCancel = {}
            ) {
                if (it) {
                    TMapLocationManager.startLocation(this@PalMatchActivity)
                } else {
                    showLocationPicker("")
                }
            }
        } else {
            TMapLocationManager.startLocation(this@PalMatchActivity)
        }
    }

    /**
     * Runs only in debuggable builds, where it shows a debug panel that opens the gender and date
     * pickers directly.
     */
    private fun initDebugView() {
        if (!AppContextHolder.isDebuggable()) {
            return
        }
        layoutDebugView.visibility = View.VISIBLE
        textDebugGender.setOnClickListener {
            showGenderPicker()
        }
        textDebugAge.setOnClickListener {
            showDatePicker()
        }
    }

    private fun initListener() {
        layoutEditTag.setOnClickListener {
            // ClickThrottle drops taps that come too soon after the previous one.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // Polling is stopped and profileRefreshBlocked is set before the web view opens, so
            // onResume knows to post matching again on return.
            matchViewModel.stopMatchPolling()
            matchViewModel.profileRefreshBlocked = true
            ServiceLocator.build("hisense://common/webview")
                .putExtra(
                    "web_view_url",
                    String.format(Locale.CHINA, WebUrls.LABEL_URL, "edit", AccountHolder.getUserId())
                ).putExtra("web_view_title", "用户标签")
                .start(this@PalMatchActivity)
            MatchTracker.logTagEditClick("")
        }
        imageBack.setOnClickListener { finish() }
        textSetGenderMale.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // The male button sends gender code "2" and the female button sends "1". Each button
            // hides the gender panel after sending its code.
            matchViewModel.updateUserInfo("gender", "2")
            MatchTracker.logGenderSet("TRUE")
            layoutEditGender.visibility = View.GONE
        }
        textSetGenderFemale.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            matchViewModel.updateUserInfo("gender", "1")
            MatchTracker.logGenderSet("TRUE")
            layoutEditGender.visibility = View.GONE
        }
    }

    private fun showDatePicker() {
        val currentPicker: OptionPicker
        val currentTime = TimeFormatter.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
        // A missing profile birth date falls back to "2000-01-01" as the initial selection.
        var birthDate =
            ServiceLocator.getService(UserProfileProvider::class.java)
                .authorInfo?.birth ?: ""
        if (birthDate.isEmpty()) {
            birthDate = "2000-01-01"
        }
        currentPicker =
            OptionPicker.Builder(this@PalMatchActivity, 3) { picker, _, items ->
                if (items == null || items.size != 3) return@Builder
                val year = StringUtils2.parseInt(items[0].value)
                val month = StringUtils2.parseInt(items[1].value)
                val day = StringUtils2.parseInt(items[2].value)
                // Only a birth date of at least 18 years is saved, zero-padded: for example, 1999,
                // 3, 7 is saved as "1999-03-07". A younger date shows a toast and closes the
                // screen. The birth-set event is logged as "TRUE" on both branches.
                if (matchViewModel.isAtLeast18(year, month, day)) {
                    picker?.dialog?.dismiss()
                    matchViewModel.updateUserInfo(
                        "birth",
                        year.toString() + "-" +
                                (if (month < 10) "0$month" else month.toString()) + "-" +
                                (if (day < 10) "0$day" else day.toString())
                    )
                } else {
                    ToastUtil.showToast("未满18周岁无法使用此功能")
                    finish()
                }
                MatchTracker.logBirthSet("TRUE")
            }
                .setTopBarFactory(AgePickerTopBarFactory())
                .setVisibleItemCount(5).setItemHeight(52)
                .setBackgroundColor(Color.parseColor("#e51f2a36"))
                .setTextColor(Color.parseColor("#B0B3BF"))
                .setSelectedTextColor(Color.WHITE)
                .setCyclic(false)
                .build()
        // Month and day lose their leading zero before selection: "2000-03-07" gives "2000", "3"
        // and "7". A string that does not split into three parts selects 2000, 1, 1.
        val birthSplit = birthDate.split("-")
        val startYear = if (birthSplit.size == 3) birthSplit[0] else "2000"
        val startMonth = if (birthSplit.size == 3) {
            if (birthSplit[1].startsWith('0')) birthSplit[1].substring(1) else birthSplit[1]
        } else
            "1"
        val startDay = if (birthSplit.size == 3) {
            if (birthSplit[2].startsWith('0')) birthSplit[2].substring(1) else birthSplit[2]
        } else
            "1"
        // Years run from 1900-01-01 to today. The non-null assertion throws if the date formatter
        // returns null.
        val dateList =
            DateDataSource.buildYearRange(
                "1900-01-01",
                currentTime!!
            )
        currentPicker.setData(dateList)
        currentPicker.setSelectedWithValues(startYear, startMonth, startDay)
        // Dismissing the dialog any other way is treated as refusing to give a birth date, so the
        // screen closes just as it does for the cancel button.
        currentPicker.dialog.setOnCancelListener {
            ToastUtil.showToast("为保护未成年，未满18周岁暂时无法使用此功能")
            finish()
            MatchTracker.logBirthSet("FALSE")
        }
        currentPicker.show()
        // The cancel button closes the screen directly; its handler does not dismiss the dialog
        // first.
        currentPicker.topBar.cancelButton.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            ToastUtil.showToast("为保护未成年，未满18周岁暂时无法使用此功能")
            finish()
            MatchTracker.logBirthSet("FALSE")
        }
    }

    private fun showEditGenderView() {
        layoutEditGender.visibility = View.VISIBLE
        layoutEditGender.alpha = 0f
        // The panel grows from 0.9 to 1 scale and fades in over 500 ms, around a fixed pivot of
        // 143 by 133 dp.
        layoutEditGender.pivotX = 143.dpToPxRoundedFloat()
        layoutEditGender.pivotY = 133.dpToPxRoundedFloat()
        layoutEditGender.scaleX = 0.9f
        layoutEditGender.scaleY = 0.9f
        // Only the latest panel animation is stored, so onDestroy cancels only that one.
        animLayoutView = layoutEditGender.animate().apply {
            alpha(1f)
            scaleX(1f)
            scaleY(1f)
            duration = 500
        }
        animLayoutView?.start()
    }

    private fun showEditTagView() {
        layoutEditTag.visibility = View.VISIBLE
        layoutEditTag.alpha = 0f
        layoutEditTag.pivotX = 143.dpToPxRoundedFloat()
        layoutEditTag.pivotY = 133.dpToPxRoundedFloat()
        layoutEditTag.scaleX = 0.9f
        layoutEditTag.scaleY = 0.9f
        animLayoutView = layoutEditTag.animate().apply {
            alpha(1f)
            scaleX(1f)
            scaleY(1f)
            duration = 500
        }
        animLayoutView?.start()
    }

    fun showGenderPicker() {
        val picker: OptionPicker =
            OptionPicker.Builder(this@PalMatchActivity, 1) { _, _, items ->
                if (items == null || items.size != 1) return@Builder
                val gender = items[0].value
                matchViewModel.updateUserInfo("gender", gender)
                MatchTracker.logGenderSet("TRUE")
            }
                .setTopBarFactory(GenderPickerTopBarFactory()).setVisibleItemCount(3).setItemHeight(52)
                .build()
        val list = listOf(GenderData("男", "1"), GenderData("女", "2"))
        picker.setData(list)
        // Value "1" is selected by default. The confirm callback sends whichever value is picked,
        // and the gender event is logged as "FALSE" on cancel.
        picker.setSelectedWithValues("1")
        picker.show()
        picker.dialog.setOnCancelListener {
            MatchTracker.logGenderSet("FALSE")
        }
        picker.topBar.cancelButton.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            picker.dialog.dismiss()
            MatchTracker.logGenderSet("FALSE")
        }
    }

    private fun showLocationPicker(code: String) {
        // Match polling is restarted before the picker opens, whether or not a location is then
        // chosen.
        matchViewModel.restartMatchPolling()
        MatchTracker.logLocationPickerShow("FALSE")
        var defaultProvinceCode = "11"
        var defaultCityCode = "110108"
        // A code longer than two characters sets both defaults: "310115" gives province "31" and
        // city "310115". An empty or short code keeps "11" and "110108".
        if (!TextUtils.isEmpty(code) && code.length > 2) {
            defaultProvinceCode = code.substring(0, 2)
            defaultCityCode = code
        }

        val picker: OptionPicker =
            OptionPicker.Builder(this@PalMatchActivity, 2) { _, _, items ->
                if (items == null || items.size != 2) return@Builder
                // The callback returns early unless the two columns hold ProvinceInfo and CityInfo
                // items.
                if (items[0] !is ProvinceInfo || items[1] !is CityInfo) {
                    return@Builder
                }
                val pInfo = items[0] as ProvinceInfo
                val ctInfo = items[1] as CityInfo
                // A "--" placeholder name is stored as an empty string, while the city code is
                // still taken from mCode.
                val city =
                    if ("--" == ctInfo.fullNameText) {
                        ""
                    } else {
                        ctInfo.fullNameText
                    }
                val province =
                    if ("--" == pInfo.fullNameText) {
                        ""
                    } else {
                        pInfo.fullNameText
                    }
                val locationInfo = LocationInfo()
                locationInfo.ztCityCode = ctInfo.mCode.toString()
                locationInfo.city = city
                locationInfo.province = province
                matchViewModel.updateUserInfo("locationInfo", locationInfo)
                MatchTracker.logLocationSet("TRUE")
            }
                .setTopBarFactory(LocationPickerTopBarFactory())
                .setVisibleItemCount(5).setBackgroundColor(
                    Color.parseColor(
                        "#e51F2A36"
                    )
                )
                .setTextColor(
                    Color.parseColor(
                        "#B0B3BF"
                    )
                ).setSelectedTextColor(Color.WHITE).setItemHeight(52)
                .build()
        val provinceList = CityRegistry.instance.provinces
        picker.setData(provinceList)
        picker.setSelectedWithValues(defaultProvinceCode, defaultCityCode)
        picker.show()
        picker.dialog.setOnCancelListener {
            MatchTracker.logLocationSet("FALSE")
        }
        picker.topBar.cancelButton.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // Unlike the date picker, cancelling here only dismisses the dialog and logs "FALSE";
            // the screen stays open.
            picker.dialog.dismiss()
            MatchTracker.logLocationSet("FALSE")
        }
    }

    private fun startAlphaAnimation(view: View) {
        // The alpha goes 1 → 0.4 → 1 over each 2 s cycle and repeats without end. onDestroy
        // cancels it through animTips.
        animTips = ValueAnimator.ofFloat(1f, 0.4f, 1f).apply {
            duration = 2000L
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        animTips?.addUpdateListener { animation ->
            view.alpha = animation.animatedValue as Float
        }
        animTips?.start()
    }

    /**
     * Supplies the page name that BaseActivity asks for.
     */
    override fun getPageName(): String {
        return "FOREST_ADVENTUR_PROCESS"
    }
}
