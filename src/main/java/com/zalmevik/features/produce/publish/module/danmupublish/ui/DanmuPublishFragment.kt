/*
 * Runs the publish screen for a video generated from danmu. It reads a JSON publish payload from
 * the arguments to prefill the description and the list of AI descriptions, and it wires the at
 * and topic presenters to the edit text. On submit it builds an UploadV3VideoParams from that
 * payload plus the on-screen choices. Visibility, the location toggle, the sync switch and AI
 * description cycling are kept in fragment fields. The AI list, the location and the publish
 * progress arrive from activity-scoped ViewModels that are observed last in onViewCreated. A
 * Success state caches the work, opens home and finishes the host activity, in some cases after
 * posting an EventBus upload-finished event.
 */
package com.zalmevik.features.produce.publish.module.danmupublish.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Outline
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.google.gson.Gson
import com.zalmevik.component.component.emoji.widget.EmojiEditText
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.GeneratedPublishInfo
import com.zalmevik.components.feed.common.event.VideoUploadFinishEvent
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.framework.common.model.userinfo.LocationInfo
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor_mv.publish.display.PublishAtPresenter
import com.kwai.sun.hisense.ui.editor_mv.publish.display.TagSpanModel
import com.kwai.sun.hisense.ui.editor_mv.publish.display.PublishTagPresenter
import com.kwai.sun.hisense.ui.setting.PublishMoreSettingFragment
import com.kwai.sun.hisense.ui.upload.model.UploadV3FinishResponse
import com.kwai.sun.hisense.ui.upload.model.UploadV3VideoParams
import com.zalmevik.components.user.common.utils.TMapLocationManager
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.smile.gifshow.annotation.inject.InjectParam
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import danmu3.DanmuPublishViewModel
import display.ScreenUtils
import io.reactivex.subjects.PublishSubject
import service.ServiceLocator
import publish.location.PublishLocationViewModel
import app.logging2.Logger2
import app.multichoice.MultiChoiceUserViewModel
import app.fragments.PermissionRequester
import user.prefs.UserAssistPrefs
import app.prefs2.AppPreferences
import app.share2.KwaiSdkShareTarget
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * 弹幕生成作品的发布页：简介编辑、公开/私密、所在位置、同步到快手、更多设置与发布
 */
class DanmuPublishFragment : BaseFragment() {

    /**
     * Argument keys written by newInstance; every reader uses orEmpty, so a missing key behaves
     * like an empty string.
     */
    companion object {
        const val ARG_VIDEO_URL = "arg_video_url"
        const val ARG_COVER_URL = "arg_cover_url"
        const val ARG_PUBLISH_INFO_JSON = "arg_publish_info_json"
        const val ARG_SOURCE_ITEM_ID = "arg_source_item_id"
        const val ARG_DANMU_ID = "arg_danmu_id"

        /**
         * Stores all five strings in the arguments Bundle rather than in fields, so they are still
         * there when the framework recreates the fragment.
         */
        fun newInstance(
            videoUrl: String,
            coverUrl: String,
            publishInfoJson: String,
            sourceItemId: String,
            danmuId: String
        ) = DanmuPublishFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_VIDEO_URL, videoUrl)
                putString(ARG_COVER_URL, coverUrl)
                putString(ARG_PUBLISH_INFO_JSON, publishInfoJson)
                putString(ARG_SOURCE_ITEM_ID, sourceItemId)
                putString(ARG_DANMU_ID, danmuId)
            }
        }
    }

    private val logTag = "DanmuPublishFragment"
    /**
     * Delay in milliseconds between opening home and posting the upload-finished event and
     * finishing the activity in postPublishSuccess.
     */
    private val toastDelay: Long = 300

    private var toolbar: CustomToolBar? = null
    private var editText: EmojiEditText? = null
    private var coverImage: KwaiImageView? = null
    private var submitButton: TextView? = null
    private var loadingProgress: ProgressBar? = null
    private var visibilityText: TextView? = null
    private var textCountView: TextView? = null
    private var visibilityLayout: LinearLayout? = null
    private var moreSettingLayout: LinearLayout? = null
    private var regenerateButton: TextView? = null

    // 所在位置
    private var addressLayout: FrameLayout? = null
    private var addressText: TextView? = null
    private var addressToggle: ToggleButton? = null
    /**
     * Last value delivered by the location LiveData; null while location is off.
     * buildPublishParams falls back to the LiveData's current value when this is null.
     */
    private var location: LocationInfo? = null

    // 同步到快手
    private var syncGroup: Group? = null
    /**
     * Its selected state is the sync choice. Params and analytics count it only while isPublic is
     * true.
     */
    private var syncSwitch: ImageView? = null

    private val multiChoiceLazy = lazy {
        ViewModelProvider(requireActivity()).get(MultiChoiceUserViewModel::class.java)
    }
    /**
     * Activity-scoped and created on the first locationViewModel() call; requireActivity makes
     * that first call valid only while the fragment is attached.
     */
    private val locationLazy = lazy {
        ViewModelProvider(requireActivity()).get(PublishLocationViewModel::class.java)
    }

    /**
     * Assigned at the start of onViewCreated, before initAiDescFromPublishInfo and
     * observeViewModels use it.
     */
    private lateinit var viewModel: DanmuPublishViewModel
    // @ 与话题功能的 Presenter
    private lateinit var mPresenter: PresenterV2
    private lateinit var atPresenter: PublishAtPresenter
    private lateinit var topicPresenter: PublishTagPresenter
    /**
     * Injected into the presenters under "cnt_subject"; the fragment never subscribes to it.
     */
    private val countSubject = PublishSubject.create<Int>()
    /**
     * Shared by reference with the presenters under "at_params"; buildPublishParams serializes
     * whatever spans it holds at submit time.
     */
    private val tagSpans: ArrayList<TagSpanModel> = ArrayList()

    /**
     * Parsed twice, once to prefill the screen and once on submit; when it is empty, both parses
     * are skipped.
     */
    private var publishInfoJson: String = ""
    /** 默认公开 */
    private var isPublic: Boolean = true

    /** 可轮换使用的 AI 简介列表 */
    private var aiDescList: List<String>? = null
    /** 下一次"重新生成"使用的下标，-1 表示尚未生成 */
    private var selectedIndex: Int = -1
    /** 当前已插入输入框的 AI 简介 */
    private var currentTag: String = ""

    /**
     * Inflates without attaching to the container; the return value of super is ignored.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.publish_fragment_danmu_publish, container, false)
    }

    /**
     * Removes the focus listener, stops location updates started by bindAddress or
     * onAddressToggle, and destroys the presenter group built in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        editText?.onFocusChangeListener = null
        TMapLocationManager.removeLocationUpdates()
        mPresenter.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(DanmuPublishViewModel::class.java)

        toolbar = view.findViewById(R.id.publish_danmu_toolbar)
        editText = view.findViewById(R.id.et_desc)
        coverImage = view.findViewById(R.id.publish_image_danmu_cover)
        submitButton = view.findViewById(R.id.publish_button_danmu_submit)
        loadingProgress = view.findViewById(R.id.publish_progress_danmu_loading)
        visibilityText = view.findViewById(R.id.publish_text_danmu_visibility)
        textCountView = view.findViewById(R.id.tv_text_cnt)
        visibilityLayout = view.findViewById(R.id.publish_layout_danmu_visibility)
        moreSettingLayout = view.findViewById(R.id.publish_layout_danmu_more_setting)
        regenerateButton = view.findViewById(R.id.publish_button_danmu_regenerate)
        addressLayout = view.findViewById(R.id.publish_danmu_fl_address)
        addressText = view.findViewById(R.id.publish_danmu_tv_address)
        addressToggle = view.findViewById(R.id.publish_danmu_tb_address)
        syncGroup = view.findViewById(R.id.publish_danmu_gp_sync_to_kwai)
        syncSwitch = view.findViewById(R.id.publish_danmu_sw_sync_to_kwai)
        // A missing argument becomes an empty string, which turns off both the prefill and the
        // payload part of publishing.
        publishInfoJson = arguments?.getString(ARG_PUBLISH_INFO_JSON).orEmpty()

        toolbar?.setMidTitle("发布")
        toolbar?.setNavLeftClickListener {
            requireActivity().onBackPressed()
        }

        editText?.ksTextDisplayHandler
            ?.setHighlightColor(R.color.hs_main_theme)
            ?.setClickEnabled(false)
            ?.setDisplayMode(6)

        // topicPresenter receives atPresenter, so both work on the same edit text. The group must
        // be created and bound before any typing, because the text watcher reads
        // atPresenter.effectiveLength.
        mPresenter = PresenterV2()
        atPresenter = PublishAtPresenter()
        mPresenter.add(atPresenter)
        topicPresenter = PublishTagPresenter(atPresenter)
        mPresenter.add(topicPresenter)
        mPresenter.create(view)
        mPresenter.bind(
            InjectParam("at_params", tagSpans),
            InjectParam("cnt_subject", countSubject),
            InjectParam("at_user", ArrayList<Any?>()),
            InjectParam("duet_mode", 0)
        )

        // videoUrl is only the cover fallback here and is also passed to bindSubmit.
        val videoUrl = arguments?.getString(ARG_VIDEO_URL).orEmpty()
        val coverUrl = arguments?.getString(ARG_COVER_URL).orEmpty()

        // 没有封面时用视频地址
        coverImage?.bindUrl(coverUrl.ifEmpty { videoUrl })
        coverImage?.setOnClickListener { onCoverClicked(it) }

        // 封面 3dp 圆角
        coverImage?.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Radius of 3dp converted to pixels, applied to the full view bounds on each
                // outline request.
                outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dpToPx(3f).toFloat())
            }
        }
        // Without clipToOutline, the rounded outline would not clip the image content.
        coverImage?.clipToOutline = true

        editText?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                UiStringUtils.hideKeyboard(v)
            }
        }
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // 字数由 PublishAtPresenter 计算
                val len = atPresenter.effectiveLength
                // Shows the presenter's effective length, not the raw text length, against the
                // same limit of 100 that onPublishClick enforces, for example "37/100".
                textCountView?.text = "$len/100"
            }
        })

        // 解析发布信息，AI 简介非空时填入输入框
        initAiDescFromPublishInfo()

        // The order matters. setupSyncSwitch reads isPublic, which is still true here.
        // observeViewModels comes last, so the AI list that initAiDescFromPublishInfo put into the
        // ViewModel reaches onAiDescListChanged only after the regenerate button has a listener.
        bindVisibilityClick()     // 公开/私密
        setupSyncSwitch()         // 同步到快手
        bindAddress()             // 所在位置
        bindMoreSetting()         // 更多设置
        bindTopic()               // 话题搜索背景联动 + 重新生成
        bindSubmit(videoUrl)      // 发布按钮

        observeViewModels()
    }

    /**
     * 从 [publishInfoJson] 解析 AI 简介等字段并填充 EditText
     */
    private fun initAiDescFromPublishInfo() {
        // An empty payload leaves the text, the AI list and the schedule flags untouched.
        if (publishInfoJson.isEmpty()) return
        try {
            // Gson can return null, which is why every field access is null-safe.
            val dto = Gson().fromJson(publishInfoJson, GeneratedPublishInfo::class.java)
            // Kept only for use as the caption after a successful publish.
            defaultTitle = dto?.defaultTitle
            val desc = dto?.defaultIntroduction
            val tags = dto?.aiPublishDescList
            // The list comes back through the getTags observer into onAiDescListChanged, which is
            // the only place aiDescList is assigned.
            viewModel.setTags(tags)
            if (!desc.isNullOrEmpty()) {
                editText?.setText(desc)
                // Moves the cursor to the end, so a later insertText appends after the prefilled
                // text.
                editText?.setSelection(editText?.length() ?: 0)
                applyAiDesc(desc, tags)
            }
            // Flags missing from the JSON become false through the == true checks; missing tips
            // become null.
            val scheduleInfo = Bundle().apply {
                putBoolean("publish_schedule_enable", dto?.enableScheduledPublish == true)
                putString("publish_schedule_tips", dto?.scheduledPublishTips)
                putBoolean("invite_sing_enable", dto?.enableInviteSingDanmu == true)
            }
            // The location ViewModel keeps these values; its publishScheduleEnable and
            // inviteSingEnable are later passed to the more-settings sheet.
            locationViewModel().readBundle(scheduleInfo)
        } catch (e: Exception) {
            // Parse errors are only logged; fields already assigned before the failure stay set.
            Logger2.ImLogger.error(logTag, "initAiDescFromPublishInfo parse error: ${e.message}")
        }
    }

    /**
     * 简介在列表中时记录为 [currentTag]，并把按钮切到"重新生成"
     */
    private fun applyAiDesc(desc: String, tags: List<String>?) {
        // Example: tags ["a","b","c"] with desc "b" gives idx 1, so currentTag becomes "b" and
        // selectedIndex 2, and the next regenerate uses "c". If desc is not in the list, or the
        // list is null, selectedIndex stays -1.
        val idx = tags?.indexOf(desc) ?: -1
        if (idx < 0) return
        currentTag = desc
        selectedIndex = idx + 1
        showRegenerateButton()
    }

    private var defaultTitle: String? = null

    /** 同步到快手：可用时按公开状态展示，并恢复、保存开关状态 */
    private fun setupSyncSwitch() {
        // When the check fails, the group is hidden and no click listener is attached, so the
        // switch cannot be toggled on this screen.
        val showSync = isAddressEnabled()
        if (!showSync) {
            syncGroup?.visibility = View.GONE
            return
        }

        syncGroup?.visibility = if (isPublic) View.VISIBLE else View.GONE

        // Restored from preferences, and each tap flips and saves it, so the choice carries over
        // to the next publish.
        syncSwitch?.isSelected = UserAssistPrefs.getInstance().isSyncToKwaiEnabled()
        syncSwitch?.setOnClickListener {
            syncSwitch?.isSelected = !(syncSwitch?.isSelected == true)
            UserAssistPrefs.getInstance().setSyncToKwai(syncSwitch?.isSelected == true)
        }
    }

    /** 公开/私密：点击弹出选择面板 */
    private fun bindVisibilityClick() {
        visibilityLayout?.setOnClickListener {
            BottomSheetBuilder(context)
                .addItem(BottomSheetBuilder.ItemBuilder("公开")
                    .setListener { setPublicVisibility(it) }
                    .build())
                .addItem(BottomSheetBuilder.ItemBuilder("私密")
                    .setListener { setPrivateVisibility(it) }
                    .build())
                .setCloseListener { onCloseClicked(it) }
                .create(context)
                .show()
        }
    }

    /**
     * The switch's selected state is kept while private, so going back to public shows the earlier
     * choice again.
     */
    private fun setPublicVisibility(@Suppress("UNUSED_PARAMETER") container: Any?) {
        isPublic = true
        visibilityText?.text = "公开"
        if (isAddressEnabled()) {
            syncGroup?.visibility = View.VISIBLE
        }
    }

    /**
     * Only hides the group; buildPublishParams and the analytics ignore the switch while isPublic
     * is false.
     */
    private fun setPrivateVisibility(@Suppress("UNUSED_PARAMETER") container: Any?) {
        isPublic = false
        visibilityText?.text = "私密"
        syncGroup?.visibility = View.GONE
    }

    private fun onCloseClicked(v: View?) {
        // 关闭面板时不做处理
    }

    /**
     * "重新生成"按钮：循环使用 AI 简介列表
     * - currentTag 为空时把简介追加到输入框
     * - 否则正文包含 currentTag 时替换，不包含时追加
     */
    private fun onRegenerateClick(v: View?) {
        // Example with the list [a,b,c]. The first tap sees index -1, resets it to 0, inserts a
        // and leaves index 1. The second tap finds a in the text, replaces it with b and leaves
        // index 2. After c, index 3 reaches the list size and wraps to 0.
        val descList = aiDescList ?: return
        if (descList.isEmpty()) return
        val handler = editText ?: return
        // Also covers a list that shrank after selectedIndex was advanced.
        if (selectedIndex == -1 || selectedIndex >= descList.size) {
            selectedIndex = 0
        }
        if (currentTag.isEmpty()) {
            val str = handler.text.toString()
            currentTag = descList[selectedIndex]
            // When the text ends with the last topic tag, a space is put first so the description
            // does not run into the tag.
            if (handler.ksTextDisplayHandler.topicTags.isNotEmpty()) {
                val lastTag = handler.ksTextDisplayHandler.topicTags.lastOrNull()
                // 正文以话题结尾时先补一个空格
                if (str.endsWith(lastTag ?: "")) {
                    handler.insertText(" $currentTag")
                } else {
                    handler.insertText(currentTag)
                }
            } else {
                handler.insertText(currentTag)
            }
            showRegenerateButton()
        } else {
            val str = handler.text.toString()
            if (str.contains(currentTag)) {
                // Replaces every case-sensitive occurrence of the previous description and resets
                // the whole text, which is why the cursor is moved afterwards.
                val res = str.replace(currentTag, descList[selectedIndex], false)
                handler.setText(res)
            } else {
                if (handler.ksTextDisplayHandler.topicTags.isNotEmpty()) {
                    val lastTag = handler.ksTextDisplayHandler.topicTags.lastOrNull()
                    if (str.endsWith(lastTag ?: "")) {
                        handler.insertText(" ${descList[selectedIndex]}")
                    } else {
                        handler.insertText(descList[selectedIndex])
                    }
                } else {
                    handler.insertText(descList[selectedIndex])
                }
            }
            currentTag = descList[selectedIndex]
        }
        // Posted so the cursor moves after the edit has been applied; isContextValid skips it if
        // the fragment went away first.
        getMainHandler().post {
            if (isContextValid()) {
                handler.setSelection(handler.length())
            }
        }
        // Advances only when an edit was made; the early returns above leave the index unchanged.
        selectedIndex++
    }

    /**
     * Called on the first insert and when the prefilled description matches a list entry.
     */
    private fun showRegenerateButton() {
        regenerateButton?.text = "重新生成"
        regenerateButton?.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.publish_icon_ai_desc_refresh, 0, 0, 0
        )
    }

    /**
     * The regenerate button and the character counter take turns: a non-empty list shows the
     * button, and a null or empty list shows the counter. currentTag and selectedIndex are kept
     * when the list changes.
     */
    private fun onAiDescListChanged(list: List<String>?) {
        aiDescList = list
        if (!list.isNullOrEmpty()) {
            regenerateButton?.visibility = View.VISIBLE
            textCountView?.visibility = View.GONE
        } else {
            regenerateButton?.visibility = View.GONE
            textCountView?.visibility = View.VISIBLE
        }
    }

    /**
     * The remembered flag is written by onLocationChanged. This only checks the permission and
     * never asks for it. The toggle is switched on before the listener is attached, so
     * onAddressToggle does not run for this automatic start.
     */
    private fun bindAddress() {
        // 上次带位置发布且已有定位权限时，自动打开开关并开始定位
        if (AppPreferences.getInstance().getBoolean("KEY_PUBLISH_WITH_ADDRESS", false) &&
            ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            addressToggle?.setToggleOn()
            TMapLocationManager.startLocation(requireContext())
        }

        // Tapping the whole row flips the toggle, which reaches onAddressToggle through the
        // listener attached below.
        addressLayout?.setOnClickListener {
            addressToggle?.toggle(true)
        }

        addressToggle?.setOnToggleChanged { onAddressToggle(it) }
    }

    /**
     * Turning the toggle off clears the location. Turning it on starts locating, or first asks for
     * coarse location permission when it is missing; cancelling or denying the request clears the
     * location instead.
     */
    private fun onAddressToggle(isChecked: Boolean) {
        if (!isChecked) {
            locationViewModel().clearLocation()
            return
        }
        // 打开：没有定位权限时先申请
        if (ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            PermissionRequester.showFragmentPermissionDialog(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                this,
                onCancel = { locationViewModel().clearLocation() },
                onResult = { granted ->
                    if (granted) {
                        TMapLocationManager.startLocation(requireContext())
                    } else {
                        locationViewModel().clearLocation()
                    }
                }
            )
        } else {
            TMapLocationManager.startLocation(requireContext())
        }
    }

    private fun onLocationChanged(info: LocationInfo?) {
        location = info
        // Saves whether a location is in use, so the next bindAddress can start locating
        // automatically.
        AppPreferences.getInstance().putBoolean("KEY_PUBLISH_WITH_ADDRESS", info != null)
        if (info == null) {
            addressText?.text = "所在位置"
            addressToggle?.setToggleOff()
        } else {
            // Shows province and city separated by one space.
            addressText?.text = "${info.province} ${info.city}"
            addressToggle?.setToggleOn()
        }
    }

    private fun bindMoreSetting() {
        moreSettingLayout?.setOnClickListener {
            // Passes the schedule and invite flags taken from the publish payload.
            PublishMoreSettingFragment.show(
                childFragmentManager,
                locationViewModel().publishScheduleEnable,
                locationViewModel().inviteSingEnable
            )
        }
    }

    /**
     * While loading, submit is disabled and shown at half opacity, so publish cannot be sent twice
     * during Loading.
     */
    private fun setLoading(loading: Boolean) {
        loadingProgress?.isVisible = loading
        submitButton?.isEnabled = !loading
        submitButton?.alpha = if (loading) 0.5f else 1f
    }

    /** 话题搜索背景跟随列表容器显隐，并绑定"重新生成"按钮 */
    private fun bindTopic() {
        val recyclerWrapper = view?.findViewById<View>(R.id.recycler_wrapper)
        val topicSearchBg = view?.findViewById<View>(R.id.view_topic_search_bg)
        // Runs on every layout pass and copies the wrapper's visibility onto the topic search
        // background; the comparison avoids setting a visibility that is already the same.
        recyclerWrapper?.viewTreeObserver?.addOnGlobalLayoutListener {
            val visibility = recyclerWrapper.visibility
            if (topicSearchBg?.visibility != visibility) {
                topicSearchBg?.visibility = visibility
            }
        }
        regenerateButton?.setOnClickListener { onRegenerateClick(it) }
    }

    private fun bindSubmit(videoUrl: String) {
        submitButton?.setOnClickListener { v ->
            onPublishClick(v)
        }
    }

    /**
     * Checks run in order: more than 100 effective characters blocks publishing (101 is rejected,
     * 100 passes), then more than 3 topic tags, then a params build without a videoToken.
     */
    private fun onPublishClick(v: View?) {
        // 字数超过 100 时拦截
        if (atPresenter.effectiveLength > 100) {
            ToastUtil.showToast("内容最多输入100个字～")
            return
        }
        // 话题超过 3 个时拦截
        val handler = editText?.ksTextDisplayHandler
        val contentTagObj = handler?.topicTags
        if ((contentTagObj?.size ?: 0) > 3) {
            ToastUtil.showToast("最多可添加3个话题哦～")
            return
        }

        // Hides the keyboard before the params are built and the ViewModel is called.
        UiStringUtils.hideKeyboard(editText)
        val params = buildPublishParams()
        if (params == null) {
            ToastUtil.showToast("发布参数异常，请重试")
            return
        }
        // 发布按钮埋点
        val sourceItemId = arguments?.getString(ARG_SOURCE_ITEM_ID).orEmpty()
        val danmuId = arguments?.getString(ARG_DANMU_ID).orEmpty()
        val desc = editText?.text?.toString().orEmpty()
        // Analytics bundle made mostly of fixed values. Sync counts as "checked" only when the
        // switch is on and the post is public, and the optional ids are added only when non-empty.
        val bundle = Bundle().apply {
            putInt("is_public", if (isPublic) 1 else 0)
            putInt("has_description", if (desc.isEmpty()) 0 else 1)
            putInt("from_record", 1)
            putInt("at_count", atPresenter.getAtCount())
            putInt("topic_count", topicPresenter.getTagCount())
            putString("status", "off")
            putInt("support_tune", 0)
            putString("produce_task_id", params.produceTaskId ?: "")
            putString("acc_type", "")
            putString("produce_type", "danmu_generated")
            putString("material_type", "")
            putString("mv_template_name", "默认")
            putString("new_mv_template_name", "默认")
            putString("guide_open", "close")
            putString("ai_vocal_status", "off")
            putString("synchronize_ks_status", if (syncSwitch?.isSelected == true && isPublic) "checked" else "unchecked")
            putString("item_from", "danmu")
            if (sourceItemId.isNotEmpty()) putString("dm_from_item_id", sourceItemId)
            if (danmuId.isNotEmpty()) putString("danmu_id", danmuId)
        }
        // Reported before publishing, so a publish that later fails has still been reported.
        KanasReporter.reportOperationTaskWithParams("PUBLISH_BUTTON", bundle)
        // The result comes back through the getState observer, not as a return value.
        viewModel.publish(params)
    }

    /**
     * 由 publishInfoJson 与页面状态组装发布参数，缺少 videoToken 时返回 null
     */
    private fun buildPublishParams(): UploadV3VideoParams? {
        // Parses the payload again. A parse failure is logged and falls through to the videoToken
        // check with whatever was assigned before it.
        val params = UploadV3VideoParams()

        if (publishInfoJson.isNotEmpty()) {
            try {
                val dto = Gson().fromJson(publishInfoJson, GeneratedPublishInfo::class.java)
                if (dto != null) {
                    // A non-positive videoType falls back to 19; for example 0 becomes 19 and 5
                    // stays 5.
                    params.videoType = dto.videoType.takeIf { it > 0 } ?: 19
                    params.videoToken = dto.videoToken
                    params.coverToken = dto.coverToken
                    params.produceTaskId = dto.produceTaskId
                    params.musicId = dto.musicId.toString()
                    dto.musicVersion?.let { params.musicVersion = it }
                    params.durationMs = dto.durationMs
                    params.width = dto.width
                    params.height = dto.height
                    // Sing begin and end values are widened to Long only when present; missing
                    // ones keep the params' defaults.
                    dto.singBeginMs?.let { params.singBeginMs = it.toLong() }
                    dto.singEndMs?.let { params.singEndMs = it.toLong() }
                    dto.sourceItemId?.let { params.sourceItemId = it }
                    dto.sourceDanmuId?.let { params.sourceDanmuId = it }
                    dto.accompanimentUrl?.let { params.accompanimentUrl = it }
                    dto.asrText?.let { params.asrText = it }
                    // Copied field by field into the params' own align type.
                    dto.musicAlign?.let { params.musicAlign = music.align.MusicAlignInfo(it.musicId, it.beginMs, it.endMs, it.score) }
                }
            } catch (e: Exception) {
                Logger2.ImLogger.error(logTag, "buildPublishParams parse error: ${e.message}")
            }
        }
        // A null or empty token stops publishing; onPublishClick shows a retry toast and nothing
        // is reported.
        if (params.videoToken.isNullOrEmpty()) {
            Logger2.ImLogger.error(logTag, "buildPublishParams: videoToken is empty, abort publish")
            return null
        }

        // Title and introduction both get the full edit text.
        params.title = editText?.text?.toString().orEmpty()
        params.introduction = editText?.text?.toString().orEmpty()
        // 1 means public and 0 means private; sharing is 1 only when the switch is on and the post
        // is public.
        params.privacy = if (isPublic) 1 else 0
        params.shareToKs = if (syncSwitch?.isSelected == true && isPublic) 1 else 0

        // @ 标签序列化为 userAtInfo JSON
        val atArray = JSONArray()
        // Each span becomes {"startIdx","endIdx","userId"}, for example a span 0..5 for user "123"
        // gives {"startIdx":0,"endIdx":5,"userId":"123"}; no spans give "[]".
        tagSpans.forEach { span ->
            val obj = JSONObject().apply {
                put("startIdx", span.startIndex)
                put("endIdx", span.endIndex)
                put("userId", span.tagItem.user.userId)
            }
            atArray.put(obj)
        }
        params.userAtInfo = atArray.toString()

        // Fixed score values sent with every publish from this screen.
        params.ktvTotalScore = -1
        params.ktvAvgScore = -1f

        // Prefers the last delivered location, then the LiveData's current value, and can still be
        // null.
        params.locationInfo = location ?: locationViewModel().locationLiveData.value

        params.showAboveSs = false

        return params
    }

    /**
     * 监听简介列表、位置和发布状态
     */
    private fun observeViewModels() {
        // Bound to viewLifecycleOwner, so the observers stop when the view is destroyed and are
        // added again with a new view.
        viewModel.getTags()
            .observe(viewLifecycleOwner, Observer { this.onAiDescListChanged(it) })
        locationViewModel().locationLiveData
            .observe(viewLifecycleOwner, Observer { this.onLocationChanged(it) })
        // Every state except Loading re-enables the submit button; only Success leaves the screen.
        viewModel.getState().observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is DanmuPublishViewModel.PublishState.Idle -> setLoading(false)
                is DanmuPublishViewModel.PublishState.Loading -> setLoading(true)
                is DanmuPublishViewModel.PublishState.Success -> {
                    setLoading(false)
                    Logger2.ImLogger.info(logTag, "publish success workId=${state.response.itemId}")
                    postPublishSuccess(state.response)
                }
                is DanmuPublishViewModel.PublishState.Failure -> {
                    setLoading(false)
                    Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * 发布成功：通知作品信息，有 feed 时延迟发送上传完成事件并关闭页面，否则直接关闭
     */
    private fun postPublishSuccess(response: UploadV3FinishResponse) {
        // Without an attached activity nothing happens, not even caching the work.
        val hostActivity = activity ?: return
        val feedInfo = response.feedInfo

        // Caption priority: a non-empty defaultTitle, then the feed's caption, then "". For
        // example, defaultTitle "" with caption "x" gives "x".
        val caption = defaultTitle?.takeIf { it.isNotEmpty() }
            ?: feedInfo?.caption
            ?: ""

        // A null itemId is passed as an empty string.
        ServiceLocator.get(AppFeatureApi::class.java)
            .cachePublishedWork(caption, response.itemId.orEmpty(), feedInfo, response.firstWork, response.firstKaraWork)

        ServiceLocator.get(AppFeatureApi::class.java)
            .openHome(hostActivity)

        // Without a feed, no upload-finished event is posted.
        if (feedInfo == null) {
            // 没有返回 feed，直接关闭
            hostActivity.finish()
            return
        }

        // After toastDelay, the event is posted and the activity finishes, using the activity
        // captured above.
        getMainHandler().postDelayed({
            postFinish(response, feedInfo, hostActivity)
        }, toastDelay)
    }

    private fun postFinish(
        response: UploadV3FinishResponse,
        feedInfo: FeedInfo?,
        hostActivity: FragmentActivity,
    ) {
        // Sent on the default EventBus before finish, so subscribers get it while the activity
        // still exists.
        EventBus.getDefault().post(
            VideoUploadFinishEvent(
                response.itemId,
                feedInfo,
                response.firstWork,
                response.firstKaraWork
            )
        )
        hostActivity.finish()
    }

    /**
     * The only access to locationLazy, so the location ViewModel is created on first use.
     */
    private fun locationViewModel() = locationLazy.value

    private fun onCoverClicked(v: View?) {
        /* 封面点击不做处理 */
    }

    /** 是否展示"同步到快手"区域 */
    private fun isAddressEnabled(): Boolean {
        // Returns true when the profile's bindSocialTypes contains 4, or when the share target
        // reports that it is installed. A null profile falls through to the install check.
        return ServiceLocator.get(UserProfileProvider::class.java).getProfile()?.authorInfo?.bindSocialTypes?.contains(4) == true ||
                KwaiSdkShareTarget().isInstalled()
    }
}
