/*
 * Runs a screen for writing and publishing a post that can hold text with # topic tags, a grid of
 * up to nine images, one recorded audio clip, a visibility scope and an optional game-info block.
 * Text, audio, scope and game info live in MomentEditModel, which is written into the saved-state
 * bundle. Images, topic suggestions and game tags live in MomentEditViewModel, whose LiveData
 * streams are observed in initObserver and drive the adapters and widgets. onCreate must create or
 * restore the model before initView, because initView reads it straight away. A publish tap either
 * publishes at once or sets isPushing, and the images observer then publishes once the view model
 * reports isImagePathsEmpty as true; the model pulls image tokens back through getImageTokenList.
 */
package com.kwai.sun.hisense.ui.moment

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.Layout
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.album.GallerySelectorListener
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.SelectGalleryParams
import com.zalmevik.component.component.emoji.widget.EmojiEditText
import com.zalmevik.component.component.emoji.widget.KSTextDisplayHandler
import com.zalmevik.component.component.player.CommonMediaPlayer
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.framework.common.model.image.ImageBean
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.barrage.extension.setLayoutHeight
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.SoftInputKeyBoardUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.util.ToastUtils

import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.moment.model.MomentEditModel
import com.kwai.sun.hisense.ui.moment.model.TopicSugResponse
import com.kwai.sun.hisense.ui.moment.popwindow.MomentAudioRecordPopWindow
import com.kwai.sun.hisense.ui.moment.widget.ImageDragCallback
import com.kwai.sun.hisense.ui.moment.widget.MomentEditSingleView
import com.kwai.sun.hisense.ui.moment.widget.ScreenSettingImageAdapter
import app.moment.ImageTokenProvider
import app.moment.edit.MomentEditViewModel
import app.backpress.BackPressHandler
import app.backpress.BackPressHelper
import app.fragments.PermissionRequester
import app.gallery.GalleryHelper
import app.bridge6.AppFeatureApi
import app.switchconfig.SwitchConfigManagerImpl
import app.ui.util.dpToPxRoundedInt
import app.util4.ResourceUtils2
import app.util8.AppContextHolder
import app.analytics.KanasReporter
import app.network3.ErrorManager
import analytics.events.PublishEventLogger
import display.ScreenUtils
import decoration.GridSpacingItemDecoration
import service.ServiceLocator
import org.parceler.Parcels
import java.util.Random

/**
 * Implements ImageTokenProvider so that MomentEditModel, once bound in initView, can ask this
 * screen for image tokens at publish time.
 */
class MomentEditActivityNew : BaseActivity(), BackPressHandler, ImageTokenProvider {

    /**
     * Assigned in onCreate, either restored from the bundle or newly built, before any other code
     * reads it; reading it earlier would throw.
     */
    lateinit var model: MomentEditModel
    /**
     * Stamped when publish is tapped and passed to model.publish on both paths: the immediate one
     * and the one deferred until images are ready.
     */
    var startTime: Long = 0L
    /**
     * Assigned in the init block further down, which runs after playerListener because Kotlin runs
     * property initializers and init blocks in declaration order.
     */
    private val player: CommonMediaPlayer

    /**
     * Created on the first granted record request and reused after that; onPause, onDestroy and
     * onBackPressed all check it for null first.
     */
    private var audioRecordWindow: MomentAudioRecordPopWindow? = null

    val IMAGE_RADIUS = ScreenUtils.dpToPx(4f)

    /**
     * Each view is looked up on first access, so none of these may be touched before
     * setContentView in onCreate.
     */
    private val vw_titleBar: View by lazy { findViewById<View>(R.id.vw_titleBar) }
    private val bottom_bar: View by lazy { findViewById<View>(R.id.bottom_bar) }
    private val tv_progress: TextView by lazy { findViewById<TextView>(R.id.tv_progress) }
    private val vw_momentEdit: MomentEditSingleView by lazy { findViewById<MomentEditSingleView>(R.id.vw_momentEdit) }
    private val tv_at: ImageView by lazy { findViewById<ImageView>(R.id.tv_at) }
    private val tv_publish: TextView by lazy { findViewById<TextView>(R.id.tv_publish) }
    private val iv_close: View by lazy { findViewById<View>(R.id.iv_close) }
    private val iv_photo: RecyclerView by lazy { findViewById<RecyclerView>(R.id.iv_photo) }
    private val iv_delete_audio: View by lazy { findViewById<View>(R.id.iv_delete_audio) }
    private val tv_audio: ImageView by lazy { findViewById<ImageView>(R.id.tv_audio) }
    private val tv_image: ImageView by lazy { findViewById<ImageView>(R.id.tv_image) }
    private val vw_audio: View by lazy { findViewById<View>(R.id.vw_audio) }
    private val ll_goto: View by lazy { findViewById<View>(R.id.ll_goto) }
    /**
     * Bound to R.id.visibility; the privacy dialog callback writes the chosen scope label into it.
     */
    private val tv_goto: TextView by lazy { findViewById<TextView>(R.id.visibility) }
    private val sug_list: RecyclerView by lazy { findViewById<RecyclerView>(R.id.sug_list) }
    private val topic_list: RecyclerView by lazy { findViewById<RecyclerView>(R.id.topic_list) }
    private val game_info_layout by lazy { findViewById<ViewGroup>(R.id.game_info_layout) }
    private val game_detail_info by lazy { findViewById<TextView>(R.id.game_detail_info) }
    private val game_edit_iv by lazy { findViewById<ImageView>(R.id.edit_game_iv) }
    private val show_message_tv by lazy { findViewById<TextView>(R.id.show_message_tv) }
    private val scrollView by lazy { findViewById<ScrollView>(R.id.scroll_view) }
    private val game_switch by lazy { findViewById<ToggleButton>(R.id.game_switch) }
    private val anim_play: KwaiLottieAnimationView by lazy { findViewById<KwaiLottieAnimationView>(R.id.anim_play) }

    /**
     * Scoped to this activity through ViewModelProvider, so images, topic results and game tags
     * survive a configuration change without going through the bundle.
     */
    private val momentViewModel: MomentEditViewModel by lazy {
        ViewModelProvider(this).get(MomentEditViewModel::class.java)
    }

    /**
     * Set when publish is tapped while the view model still reports image paths; the images
     * observer clears it and publishes, so each tap publishes only once.
     */
    private var isPushing: Boolean = false

    /**
     * Remembers the last keyboard state seen by the global-layout listener, so the scroll view
     * animates once per show or hide and not on every layout pass.
     */
    private var isKeyboardShowing = false

    /**
     * Read through vw_momentEdit on every access, with no cached reference.
     */
    private val editText: EmojiEditText
        get() = vw_momentEdit.getEditText()

    /**
     * Posted with a 200 ms delay by onNewTag, which cancels any pending copy first, so several
     * tags typed quickly produce one game-tag request carrying the full text.
     */
    private val runnable = Runnable {
        momentViewModel.requestGameTagInfo(editText.text.toString(), this)
    }

    /**
     * Finds the tag around the cursor. It returns the tag entry's value when the cursor lies
     * inside an entry, returns "#" when the character just before the cursor is an ASCII or
     * full-width hash, and returns null otherwise. Example: for "hi#" with the cursor at 3, the
     * character at index 1 is 'i', so a space is inserted at index 2, the text becomes "hi #" and
     * the result is "#". That insert edits the Editable, so the text watchers run again.
     */
    private fun findCurrentTag(): String? {
        if (editText.text == null || editText.text.isEmpty()) return null

        val list = editText.getKSTextDisplayHandler().getAllTagEntries()
        // A selectionEnd of -1 means there is no cursor, so the end of the text is used.
        var current = if (editText.selectionEnd == -1) {
            editText.text.length
        } else {
            editText.selectionEnd
        }

        list.forEach {
            // The start is exclusive and the end inclusive: for an entry spanning 3..8, cursor 8
            // counts as inside the tag and cursor 3 does not.
            if (current > it.start.toInt() && current <= it.end.toInt()) {
                return it.value
            }
        }

        // With the cursor at 0 there is no preceding character, so this return keeps the read
        // below from using index -1.
        if (current == 0) {
            return null
        }

        val lastChar = editText.text[current - 1]

        if (lastChar == '#' || lastChar == '＃') {
            if (current > 1) {
                if ((editText.text[current - 2] != ' ')) {
                    editText.text.insert(current - 1, " ")
                }
            }
            return "#"
        }

        return null
    }

    /**
     * The search word that sugRunnable sends, with any leading hashes already removed in
     * afterTextChanged.
     */
    private var mWord = ""
    /**
     * Topic name from the intent; the first onResume writes it into the editor as "#name ".
     */
    private var initTopic = ""
    /**
     * Makes the onResume text setup run only once for this instance.
     */
    private var hasResume = false

    /**
     * Screen Y of the top of the cursor's line, written by the touch listener and read by the
     * keyboard layout listener to decide whether to lift the scroll view.
     */
    private var y = 0

    /**
     * Debounced topic search of type 2 using mWord; afterTextChanged removes and reposts it on
     * each edit, 200 ms apart.
     */
    private val sugRunnable = Runnable {
        momentViewModel.searchTopics(mWord, this, 2)
    }

    /**
     * Debounced toast for the 1000-character limit, so a long paste that is cut back shows one
     * toast.
     */
    private val inputRunnable = Runnable {
        ToastUtil.showToast("最多输入1000个字哦~")
    }

    /**
     * Raised before each programmatic text change made by the topic click handler, so that the
     * resulting afterTextChanged skips starting a new search; afterTextChanged lowers it again
     * when no tag is under the cursor.
     */
    private var hasReplaceTag = false
    private val softInputKeyBoardUtil = SoftInputKeyBoardUtil()
    /**
     * Maximum number of topic tags, read from switch config with 8 as the fallback.
     */
    private val limit = SwitchConfigManagerImpl.getInstance().getInt("topic_size_limit", 8)
    private val fullRunnable = {
        ToastUtil.showToast("最多添加${limit}个相关话题")
    }
    private var lastToastTime = 0L

    /**
     * Throttles the limit toast to one every 2000 ms. Example: calls at 0, 1500 and 2100 ms toast
     * at 0 and 2100 only, because 1500 - 0 is under 2000.
     */
    private fun showFullToast() {
        val now = System.currentTimeMillis()
        if (now - lastToastTime < 2000) return
        handler.post(fullRunnable)
        lastToastTime = now
    }

    /**
     * Main-looper handler used for every debounce in this screen; onDestroy removes the callbacks
     * posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Empties the search adapter and hides the suggestion list.
     */
    private fun finishSearchSug() {
        (sug_list.adapter as? TopicSearchAdapter)?.clearData()
        sug_list.visibility = View.GONE
    }

    /**
     * Backs the image grid; getImageTokenList walks its items in display order.
     */
    private val imagaAdapter = ScreenSettingImageAdapter()

    override fun getPageName() = "DYNAMIC_PUBLISH"

    /**
     * Passes the launch "KEY_FROM" extra through under the key "from"; the value is null when the
     * launcher supplied none.
     */
    override fun getPageParam(): Bundle? {
        val bundle = Bundle()
        bundle.putString("from", intent.getStringExtra("KEY_FROM"))
        return bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_moment_edit_new)

        // Makes the status bar transparent with dark icons and places vw_titleBar below it.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .titleBar(vw_titleBar)
            .statusBarDarkFont(true)
            .init()

        // Intent extras are applied only on a fresh start, so a restored draft is not overwritten
        // by the launch arguments.
        if (savedInstanceState != null) {
            restoreModel(savedInstanceState)
        } else {
            model = MomentEditModel()
            initData()
        }
        initView()
        initObserver()
    }

    /**
     * Copies launch extras into the new model, checks that the at-user lists line up, stores the
     * source and default user, and asks for the default topic list.
     */
    private fun initData() {
        model.setMContent(intent.getStringExtra(KEY_CONTENT))
        model.setMImagePath(intent.getStringExtra(KEY_IMAGE_PATH))
        model.setImagePaths(intent.getStringArrayListExtra(KEY_IMAGE_PATH_LIST))

        model.setAtUserNames(intent.getStringArrayListExtra(KEY_AT_USER_NAMES))
        model.setAtUserIds(intent.getStringArrayListExtra(KEY_AT_USER_IDS))
        initTopic = intent.getStringExtra(KEY_TOPIC_NAME) ?: ""

        // Names and ids must pair one-to-one: 2 names with 1 id clears both lists, while two null
        // lists compare equal and are left as they are.
        val userNameSize = model.getAtUserNames()?.size
        if (userNameSize != model.getAtUserIds()?.size) {
            model.setAtUserNames(null)
            model.setAtUserIds(null)
        }
        model.setFrom(intent.getStringExtra(KEY_FROM) ?: "")
        model.initDefaultUser()

        // Type 0 with an empty word; the topic observer sends type 0 results to the horizontal
        // topic_list.
        momentViewModel.searchTopics("", this@MomentEditActivityNew, 0)
    }

    private fun initObserver() {
        // Type 0 fills the horizontal quick-topic row; types 2 and 3 fill and show the vertical
        // search list. Other types are ignored.
        momentViewModel.topicLiveData.observe(this, Observer {
            when (it.topicType) {
                0 -> {
                    val list = it.topics?.map {
                        val item = TopicSugResponse.TopicSugItem()
                        item.name = it.topic
                        // Every item built here gets id 9998; the shared click listener checks for
                        // that id to insert a "#" before putting the name in.
                        item.id = 9998
                        item
                    }
                    (topic_list.adapter as? TopicSugAdapter)?.setData(list)
                }
                2, 3 -> {
                    val list = mutableListOf<IModel>()
                    list.addAll((it.topics?.map {
                        val item = TopicSugResponse.TopicSugItem()
                        item.name = it.topic
                        item.desc = it.topicDesc
                        item.id = it.topicId?.toLong() ?: 0
                        item
                    } ?: emptyList()))
                    sug_list.visibility = View.VISIBLE
                    (sug_list.adapter as? TopicSearchAdapter)?.setHasMore(it.nextCursor != "-1")
                    // Load-more pages are appended; a fresh search replaces the list.
                    if (it.isLoadMore) {
                        (sug_list.adapter as? TopicSearchAdapter)?.addItems(list)
                    } else {
                        (sug_list.adapter as? TopicSearchAdapter)?.setData(list)
                    }
                }
            }
        })
        // Besides refreshing the grid and the publish button, this is where a deferred publish
        // finally runs, once isImagePathsEmpty turns true while isPushing is set.
        momentViewModel.imagesLiveData.observe(this, Observer {
            imagaAdapter.setImages(it)
            updatePublishState()
            if (isPushing && momentViewModel.isImagePathsEmpty()) {
                isPushing = false
                model.publish(true, startTime)
            }
        })
        momentViewModel.gameTagLiveData.observe(this, Observer {
            // The game block appears only for a positive gameId; a null item or null id counts as
            // 0 and hides the block.
            if (it != null && (it.gameId?.toInt() ?: 0) > 0) {
                val bundle = Bundle()
                bundle.putString("game_name", it.gameName)
                reportShow("ADD_GAME_MODULE", bundle)
                game_info_layout.visibility = View.VISIBLE
                // With no tags, the block shows a prompt, the switch cannot be tapped, and tapping
                // the block opens the game dialog instead.
                if (it.tags.isNullOrEmpty()) {
                    game_detail_info.text = "请输入你的游戏信息"
                    show_message_tv.text = "展示我的游戏信息"
                    game_switch.setClickable(false)
                    game_info_layout.clickWithTrigger {
                        startGameDialog()
                    }
                } else {
                    // Example: game "X" with tags "a" and "b" gives "X  |  a  |  b".
                    game_detail_info.text = "${it.gameName}  |  ${it.tags?.map { tag ->
                        tag?.tag
                    }?.joinToString("  |  ")}"
                    show_message_tv.text = "展示我的游戏信息"
                    game_switch.setClickable(true)
                    game_info_layout.clickWithTrigger {}
                }
                // When the switch is already on, the model is given the new game info so that it
                // matches what is shown.
                if (momentViewModel.loadingLiveData.value == true) {
                    model.setGameTagInfo(it)
                }
            } else {
                game_info_layout.visibility = View.GONE
            }
        })
        // loadingLiveData holds the switch state: on copies the current game tag into the model,
        // and off clears it, so publish sends game info only while the switch is on.
        momentViewModel.loadingLiveData.observe(this, Observer {
            if (it) {
                game_switch.toggleOn()
                model.setGameTagInfo(momentViewModel.gameTagLiveData.value)
            } else {
                game_switch.toggleOff()
                model.setGameTagInfo(null)
            }
        })
    }

    private fun initView() {
        // Moves the bottom bar and both topic lists up by the keyboard height over 140 ms when the
        // keyboard shows, and back to 0 when it hides.
        softInputKeyBoardUtil.register(window, object : SoftInputKeyBoardUtil.KeyBoardShowListener {
            override fun onHide() {
                bottom_bar.animate().translationY(0f).setInterpolator(DecelerateInterpolator()).setDuration(140).start()
                topic_list.animate().translationY(0f).setInterpolator(DecelerateInterpolator()).setDuration(140).start()
                sug_list.animate().translationY(0f).setInterpolator(DecelerateInterpolator()).setDuration(140).start()
            }

            override fun onShow(keyboardHeight: Int) {
                bottom_bar.animate().translationY(-keyboardHeight.toFloat()).setInterpolator(DecelerateInterpolator()).setDuration(140).start()
                topic_list.animate().translationY(-keyboardHeight.toFloat()).setInterpolator(DecelerateInterpolator()).setDuration(140).start()
                sug_list.animate().translationY(-keyboardHeight.toFloat()).setInterpolator(DecelerateInterpolator()).setDuration(140).start()
            }
        })
        anim_play.setRepeatCount(-1)
        // These read the model, which may already hold a restored draft at this point.
        updateAudioState()
        updateImageState()
        updatePublishState()

        vw_momentEdit.initView(model.getMTagList(), model.getMDefaultUser(), 1000)
        showImageList()

        bottom_bar.clickWithTrigger {

        }
        val hs_main_theme = R.color.hs_main_theme
        editText.setHighlightColor(ContextCompat.getColor(this, hs_main_theme))
        editText.setMovementMethod(ScrollingMovementMethod.getInstance())
        editText.setCanScroll(true)
        editText.setVerticalScrollBarEnabled(true)
        // Each text change is written into the model and re-evaluates whether publish is enabled.
        vw_momentEdit.setListener(object : MomentEditSingleView.Listener {
            override fun onTextChanged(text: String?) {
                model.setMContent(text)
                updatePublishState()
            }
        })

        // 图片编辑区的视图初始化。
        iv_photo.adapter = imagaAdapter
        iv_photo.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        iv_photo.itemViewCacheSize = 10
        iv_photo.isDrawingCacheEnabled = true

        iv_photo.addItemDecoration(
            GridSpacingItemDecoration(
                3, // 每行3列
                4.dpToPxRoundedInt(),
                true
            )
        )
        // Turning off change animations stops the grid from cross-fading a cell each time that
        // item is changed in place.
        val itemAnimator: RecyclerView.ItemAnimator? = iv_photo.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.setSupportsChangeAnimations(false)
        }
        // Touch gestures on grid cells go to ImageDragCallback, which gets both the adapter and
        // the view model.
        ItemTouchHelper(
            ImageDragCallback(
                imagaAdapter,
                momentViewModel
            )
        ).attachToRecyclerView(iv_photo)

        iv_photo.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Hides the keyboard as soon as the user starts dragging the grid.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ToastUtils.hideSoftInput(vw_momentEdit.getEditText())
                }
            }
        })


        imagaAdapter.setOnItemClickListener(object : ScreenSettingImageAdapter.OnItemClickListener {
            override fun onDeleteClick(item: ImageBean, position: Int) {
                momentViewModel.removeImage(item)
                updateImageState()
            }

            override fun onItemClick(item: ImageBean, position: Int) {
                // Type 1 cells open the gallery instead of a preview; getImageTokenList skips the
                // same type.
                if (item.getMType() == 1) {
                    if (ContextCompat.checkSelfPermission(
                            this@MomentEditActivityNew,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        PermissionRequester.showPermissionDialog(
                            permissions,
                            this@MomentEditActivityNew,
                            onCancel = {}
                        ) { isAllGranted ->
                            if (isAllGranted) {
                                // 打开相册，最多选9张图片
                                GalleryHelper.launchGallery(
                                    this@MomentEditActivityNew,
                                    SelectGalleryParams(
                                        Int.MAX_VALUE,
                                        max_image_count = MAX_COUNT - (momentViewModel.imagesLiveData.value?.size ?: 0),
                                        max_video_count = 0
                                    )
                                )
                            }
                        }
                    } else {
                        // 打开相册，最多选9张图片
                        GalleryHelper.launchGallery(
                            this@MomentEditActivityNew,
                            SelectGalleryParams(
                                Int.MAX_VALUE,
                                max_image_count = MAX_COUNT - (momentViewModel.imagesLiveData.value?.size
                                    ?: 0),
                                max_video_count = 0
                            )
                        )
                    }
                } else {
                    // Any other cell opens a picker fragment over every local path, starting at
                    // the tapped position; the index it returns is removed from the view model.
                    val paths = ArrayList<String>()
                    momentViewModel.imagesLiveData.value?.forEach {
                        paths.add(it.localPath)
                    }
                    val fragment = ServiceLocator.get(AppFeatureApi::class.java).createMusicPickerFragment(
                        this@MomentEditActivityNew, paths, position, false
                    )
                    ServiceLocator.get(AppFeatureApi::class.java).observeFragmentResult(fragment) {
                        momentViewModel.removeImageAt(it)
                        updateImageState()
                    }
                }
            }

            // Asks the view model to reset the task for this image.
            override fun onRefreshClick(item: ImageBean, position: Int) {
                momentViewModel.resetImageTask(item)
            }

        })
        // A single image path passed at launch goes into the grid through the view model.
        if (!TextUtils.isEmpty(model.getMImagePath())) {
            momentViewModel.addImage(model.getMImagePath() ?: "")
        }
        editText.getKSTextDisplayHandler()
            .setTagColorRes(hs_main_theme)
            .setTagClickable(false)
            .setTagMaxLength(6)
            .setOnTagStateChangedListener(object : KSTextDisplayHandler.OnTagStateChangedListener {
                // A new tag cancels any pending game lookup and schedules a new one 200 ms later.
                override fun onNewTag(tag: String?) {
                    handler.removeCallbacks(runnable)
                    handler.postDelayed(runnable, 200)
                }

                override fun onTagInputting(text: Editable?, tag: String?) {
                }

                override fun onTagEnded(tag: Editable?) {
                }

            })
        // Chooses one hint at random from the string array each time the screen is built.
        val array =
            ResourceUtils2.getResources(AppContextHolder.getAppContext()).getStringArray(R.array.publish_moment_hint_array)

        if (array != null) {
            val hint: String = array[Random().nextInt(array.size)]
            vw_momentEdit.setEditHint(hint)
        }

        tv_publish.setOnClickListener {
            PublishEventLogger.logPublishButton()
            // Content over 1000 characters blocks publishing before any progress dialog appears.
            if (vw_momentEdit.getContentRealLength() > 1000) {
                ToastUtil.showToast("内容最多输入1000个字～")
                return@setOnClickListener
            }
            startTime = System.currentTimeMillis()
            UiStringUtils.hideKeyboard(it)
            showProgressDialog("正在发布，请稍候…", false)
            // Publishes at once when the view model has no image paths; otherwise it sets
            // isPushing and leaves the call to the images observer.
            if (momentViewModel.isImagePathsEmpty()) {
                model.publish(true, startTime)
            } else {
                isPushing = true
            }
        }

        game_edit_iv.clickWithTrigger {
            startGameDialog()
        }
        ll_goto.clickWithTrigger {
            // The scope defaults to 1 when the model has none; the callback gives back the chosen
            // scope and the label to show.
            MomentPrivacyDialogFragment.show(supportFragmentManager, model.getVisibleScope() ?: 1) {
                model.setVisibleScope(it.first)
                tv_goto.setText(it.second)
            }
        }
        iv_close.setOnClickListener {
            onBackPressed()
        }
        // Does nothing without an audio path or while the player is preparing; otherwise it
        // switches between pause and play.
        anim_play.setOnClickListener {
            model.getMAudioPath() ?: return@setOnClickListener
            if (player.isPreparing()) {
                return@setOnClickListener
            } else if (player.isPlaying()) {
                player.pause()
            } else {
                player.play(
                    model.getMAudioPath()!!
                )
            }
        }
        iv_delete_audio.setOnClickListener {
            PublishEventLogger.logDeleteMaterialButton("audio")
            showDeleteAudioAlertDialog()
        }
        // With no audio it opens the recorder; with audio present it first asks to confirm
        // re-recording.
        tv_audio.setOnClickListener {
            if (TextUtils.isEmpty(model.getMAudioPath())) {
                PublishEventLogger.logAddAudioButton()
                showRecordAudioPopWindow()
            } else {
                showReplaceAudioAlertDialog()
            }
        }
        tv_image.setOnClickListener {
            selectImage()
        }
        // The toggle only writes loadingLiveData; the observer above keeps the button and the
        // model's game info in step.
        game_switch.setOnToggleChanged { enabled ->
            momentViewModel.loadingLiveData.value = enabled
            val bundle = Bundle()
            bundle.putString("game_name", momentViewModel.gameTagLiveData.value?.gameName ?: "")
            bundle.putString("type", if (enabled) "打开" else "关闭")
            reportClick("ADD_GAME_MODULE", bundle)
        }

        // After this call the model can get tokens back through getImageTokenList.
        model.bindImageTokenListCallback(this)
        model.setPublishListener(object : MomentEditModel.PublishListener {
            override fun onFailed(error: Throwable?) {
                dismissProgressDialog()
                // A null error gets a generic failure toast; a non-null one goes to ErrorManager.
                if (error == null) {
                    ToastUtil.showToast("发布失败")
                } else {
                    ErrorManager.handleError(error)
                }
            }

            // Returns the published FeedInfo under KEY_RESULT with RESULT_OK, then closes.
            override fun onSucceed(result: FeedInfo) {
                dismissProgressDialog()
                ToastUtil.showToast("发布成功")
                val data = Intent()
                data.putExtra(KEY_RESULT, result)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        })
        vw_momentEdit.focusEditText()

        // One listener serves both the quick-topic row and the search list. Ids 9999 and 9998 get
        // special handling, and every other id replaces the tag under the cursor.
        val listener = object : OnMomentChildClickListener<TopicSugResponse.TopicSugItem>() {
            override fun onChildClick(viewHolder: RecyclerView.ViewHolder, data: TopicSugResponse.TopicSugItem?): Boolean {
                // At the tag limit, only ids 9999 and 9998 are refused here, with the throttled
                // toast.
                if (editText.getKSTextDisplayHandler().getAllTags().size >= limit) {
                    if (data?.id == 9999L || data?.id == 9998L) {
                        showFullToast()
                        return false
                    }
                }
                // Id 9999 only inserts "#" and opens the keyboard; returning false skips the
                // replacement and closing steps below.
                if (data?.id == 9999L) {
                    if (!editText.hasFocus()) {
                        editText.requestFocus()
                    }
                    editText.insertText("#")
                    reportClick("ADD_TOPIC_BUTTON", Bundle().apply {
                        putString("click_area", "topic_button")
                    })
                    ToastUtils.showSoftInput(editText)
                    return false
                } else if (data?.id == 9998L){
                    hasReplaceTag = true
                    editText.insertText("#")
                    reportClick("ADD_TOPIC_BUTTON", Bundle().apply {
                        putString("click_area", "topic_more")
                    })
                }
                // If the cursor sits inside a tag, everything after its '#' is swapped for "name
                // suffix". Example: in "a #fo bar" with an entry spanning 2..5, the suffix is "
                // bar", the text is cut to "a #", and picking "food" gives "a #food  bar".
                var flag = false
                val list = editText.getKSTextDisplayHandler().getAllTagEntries()
                val current = editText.selectionEnd
                for (entity in list) {
                    if (current > entity.start.toInt() && current <= entity.end.toInt()) {
                        flag = true
                        val suffix = editText.text.subSequence(entity.end.toInt(), editText.length())
                        hasReplaceTag = true
                        editText.text.delete(entity.start.toInt() + 1, editText.length())
                        hasReplaceTag = true
                        editText.insertText("${data?.name} $suffix")
                        break
                    }
                }
                // If no tag entry matched but a bare hash precedes the cursor, the text from the
                // cursor onward is replaced by the topic name, a space and the old tail.
                if (!flag && TextUtils.equals(findCurrentTag(), "#")) {
                    val suffix = editText.text.subSequence(editText.selectionStart, editText.length())
                    hasReplaceTag = true
                    editText.text.delete(editText.selectionStart, editText.length())
                    hasReplaceTag = true
                    editText.insertText("${data?.name} $suffix")
                }
                finishSearchSug()
                // The cursor move is posted, so it runs after the inserted text has been handled.
                mainHandler.post {
                    editText.setSelection(editText.length())
                }
                return true
            }
        }
        val sugAdapter = TopicSearchAdapter(this, listener)
        // Fetches the next page with the stored word and the last result type, or -1 if there is
        // none, with the load-more flag set so results are appended.
        sugAdapter.setLoadMoreListener {
            momentViewModel.searchTopics(momentViewModel.getSearchWord(), this@MomentEditActivityNew, momentViewModel.topicLiveData.value?.topicType ?: -1, true)
        }
        sug_list.adapter = sugAdapter
        sug_list.layoutManager = LinearLayoutManager(this@MomentEditActivityNew)

        val adapter = TopicSugAdapter(this, listener)
        topic_list.adapter = adapter
        topic_list.layoutManager = LinearLayoutManager(this@MomentEditActivityNew, LinearLayoutManager.HORIZONTAL, false)

        editText.setLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT)

        // The editor wraps its content but is never shorter than 72 dp.
        editText.minHeight = 72.dpToPxRoundedInt()
        // A single Rect is reused for every layout pass.
        val r = Rect()
        editText.getViewTreeObserver().addOnGlobalLayoutListener {
            // Treats the keyboard as shown when it covers over a quarter of the root height, for
            // example 2400 px root and visible bottom 1500 gives 900 > 600. If the cursor line is
            // lower than the space left minus 200 dp, the scroll view moves up: with 200 dp = 600
            // px and y = 1200, the shift is -(1200 - 1500) - 600 = -300 px.
            editText.postDelayed({
                editText.getWindowVisibleDisplayFrame(r)
                val heightDiff = editText.getRootView().getHeight() - r.bottom
                val isKeyboardShown = heightDiff > (editText.getRootView().getHeight() / 4)
                if (isKeyboardShown && !isKeyboardShowing) {
                    isKeyboardShowing = true
                    if (y > ScreenUtils.getScreenLongSide() - heightDiff - 200.dpToPxRoundedInt()) {
                        val translateY = -(y - (ScreenUtils.getScreenLongSide() - heightDiff)).toFloat() - 200.dpToPxRoundedInt()
                        scrollView.animate().translationY(translateY).setInterpolator(DecelerateInterpolator()).setDuration(140)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    scrollView.invalidate()
                                }
                            }).start()
                    }
                } else if (isKeyboardShowing && !isKeyboardShown){
                    isKeyboardShowing = false
                    scrollView.animate().translationY(0f).setInterpolator(DecelerateInterpolator()).setDuration(140).start()
                }
            }, 80)
        }
        editText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                editText.postDelayed({
                    val cursor = editText.selectionStart
                    val location = IntArray(2)
                    editText.getLocationOnScreen(location)
                    val rootViewY = location[1]
                    val layout: Layout = editText.getLayout()
                    // The offset is checked against the layout's text length before
                    // getLineForOffset is called.
                    if (cursor <= (layout.getText()?.length ?: 0)) {
                        y = rootViewY + layout.getLineTop(layout.getLineForOffset(cursor))
                    }
                }, 50)
                return false
            }
        })
        editText.setPadding(24.dpToPxRoundedInt(), 24.dpToPxRoundedInt(), 24.dpToPxRoundedInt(), 32.dpToPxRoundedInt())

        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val current = s.toString()
                val listOfTag = editText.getKSTextDisplayHandler().getAllTags()
                // Going past the tag limit deletes the character just before the cursor, which is
                // the one just typed, then shows the throttled toast and stops.
                if (listOfTag.size > limit) {
                    editText.text.delete(
                        (editText.selectionStart - 1).coerceAtLeast(0),
                        editText.selectionStart
                    )
                    showFullToast()
                    return
                }
                // Text over 1000 characters is cut back to 1000; that delete runs this watcher
                // again, and the toast fires once 200 ms after the last cut.
                if (current.length > 1000) {
                    handler.removeCallbacks(inputRunnable)
                    handler.postDelayed(inputRunnable, 200)
                    s.delete(1000, current.length)
                }
                // Searches run only while a tag or bare hash is under the cursor; any other state
                // hides the list and lowers hasReplaceTag.
                if (current.isNotEmpty() && !TextUtils.isEmpty(s)) {
                    val currentTag = findCurrentTag()
                    if (TextUtils.isEmpty(currentTag)) {
                        finishSearchSug()
                        hasReplaceTag = false
                        return
                    } else {
                        // A current tag starting with a hash, with no programmatic edit under way,
                        // starts a type 3 search at once using the whole text, without the
                        // debounce.
                        if (currentTag?.get(0) == '＃' || currentTag?.get(0) == '#') {
                            if (!hasReplaceTag) {
                                hasReplaceTag = false
                                mWord = ""
                                newSearch()
                                momentViewModel.searchTopics(editText.text?.toString() ?: "", this@MomentEditActivityNew, 3)
                                return
                            }
                        }
                        // Other tags are searched without leading hashes after the 200 ms
                        // debounce; for example, tag "##cat" becomes the word "cat".
                        if (!hasReplaceTag) {
                            hasReplaceTag = false
                            val finalTag = if (!TextUtils.isEmpty(currentTag) && (currentTag?.contains('#') == true || currentTag?.contains('＃') == true)) {
                                currentTag!!.replace("""^#+""".toRegex(), "")
                            } else {
                                currentTag
                            }
                            mWord = finalTag ?: ""
                            newSearch()
                            handler.removeCallbacks(sugRunnable)
                            handler.postDelayed(sugRunnable, 200)
                        }
                    }
                } else {
                    finishSearchSug()
                    hasReplaceTag = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (count == 1) {
                    val lastChar = s?.subSequence(start, start + 1)
                }
            }

        })
    }

    /**
     * A new search resets the paging cursor and tells the adapter to skip its next load-more
     * trigger.
     */
    private fun newSearch() {
        momentViewModel.resetCursor()
        (sug_list.adapter as? TopicSearchAdapter)?.setSkipNextLoad(true)
    }

    /**
     * Publish is enabled only while the model reports that it is not empty.
     */
    private fun updatePublishState() {
        tv_publish.setEnabled(!model.isEmpty())
    }

    companion object {
        const val MAX_COUNT = 9
        const val KEY_MODEL = "model"
        const val KEY_CONTENT = "KEY_CONTENT"
        const val KEY_IMAGE_PATH = "KEY_IMAGE_PATH"
        const val KEY_RESULT = "published_feedinfo"
        const val KEY_IMAGE_PATH_LIST = "KEY_IMAGE_PATH_LIST"
        const val KEY_AT_USER_NAMES = "KEY_AT_USER_NAMES"
        const val KEY_AT_USER_IDS = "KEY_AT_USER_IDS"
        const val KEY_TOPIC_NAME = "KEY_TOPIC_NAME"
        const val KEY_FROM = "KEY_FROM"
        const val SEND_DELAY = 100

        /**
         * Starts with no extras, so initData stores null content and an empty source.
         */
        fun startForResult(activity: Activity, requestCode: Int) {
            val intent: Intent = Intent(activity, MomentEditActivityNew::class.java)
            activity.startActivityForResult(intent, requestCode)
        }

        fun startWithContent(context: Context, content: String?, imagePath: String?) {
            val intent = Intent(context, MomentEditActivityNew::class.java)
            intent.putExtra(KEY_CONTENT, content)
            intent.putExtra(KEY_IMAGE_PATH, imagePath)
            context.startActivity(intent)
        }

        fun startWithParams(context: Context, content: String?, imagePath: String?, atUsersName: ArrayList<String>?, atUsersId: ArrayList<String>?, topicName: String?, from: String) {
            val intent = Intent(context, MomentEditActivityNew::class.java)
            intent.putExtra(KEY_CONTENT, content)
            intent.putExtra(KEY_FROM, from)
            intent.putExtra(KEY_IMAGE_PATH, imagePath)
            intent.putExtra(KEY_TOPIC_NAME, topicName)
            intent.putStringArrayListExtra(KEY_AT_USER_NAMES, atUsersName)
            intent.putStringArrayListExtra(KEY_AT_USER_IDS, atUsersId)
            context.startActivity(intent)
        }

        fun startFromFragment(fragment: Fragment, requestCode: Int, from: String) {
            val intent: Intent = Intent(fragment.context, MomentEditActivityNew::class.java)
            intent.putExtra(KEY_FROM, from)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * On the first resume only, after the editor has been laid out, it writes "#topic " and then
     * appends the stored content, moving the cursor to the end each time. Example: topic "cats"
     * and content "hello" give "#cats hello".
     */
    override fun onResume() {
        super.onResume()
        if (!hasResume) {
            editText.post {
                if (!TextUtils.isEmpty(initTopic)) {
                    vw_momentEdit.setEditText("#$initTopic ")

                    /**
                     *  话题进入发动态页面 需要把焦点放在编辑框末尾
                     */
                    editText.setSelection(editText.text.length)
                }
                val content: String? = model.getMContent()
                if (content != null && content.isNotEmpty()) {
                    vw_momentEdit.setEditText(vw_momentEdit.getText() + model.getMContent())

                    /**
                     *  话题进入发动态页面 焦点放在编辑框末尾
                     */
                    editText.setSelection(editText.text.length)
                }
            }
            hasResume = true
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses and any recording window stops when the screen leaves the foreground.
        player.pause()
        audioRecordWindow?.stopIfShowing()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tears down the keyboard listener, recorder and player, and removes pending debounced
        // callbacks from the shared handler.
        softInputKeyBoardUtil.unregister()
        if (audioRecordWindow != null) {
            audioRecordWindow?.releaseRecorder()
        }
        player.release()

        handler.removeCallbacks(inputRunnable)
        handler.removeCallbacks(sugRunnable)
        handler.removeCallbacks(runnable)
        handler.removeCallbacks(fullRunnable)
    }

    /**
     * Shows the remaining seconds, rounded to the nearest second: duration 5300 ms at progress 0
     * gives (5300 + 500) / 1000 = 5. Every caller here passes 0.
     */
    private fun updateProgress(progress: Int) {
        tv_progress.setText(((model.getMAudioDuration() - progress + 500) / 1000).toString() + "”")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Gallery picks go to the view model, and the image and publish indicators are refreshed.
        GalleryHelper.handleActivityResult(requestCode, resultCode, data, object : GallerySelectorListener{
            override fun onGallerySelect(medias: ArrayList<BaseGalleryMedia>, editPrams: String?) {
                momentViewModel.addGalleryMedia(medias)
                updateImageState()
                updatePublishState()
            }

        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the model goes into the bundle; the view model keeps its own state across
        // recreation.
        outState.putParcelable(KEY_MODEL, Parcels.wrap(model))
    }

    private fun updateImageState() {
        // A null image list counts as empty, so the image button is selected only when at least
        // one image is held.
        if (momentViewModel.imagesLiveData.value?.isEmpty() != false) {
            tv_image.isSelected = false
        } else {
            tv_image.isSelected = true
        }
    }

    /**
     * Called by the model through the callback bound in initView. It returns one upload result per
     * grid item that is not type 1, in grid order.
     */
    override fun getImageTokenList(): List<String> {
        val list = arrayListOf<String>()
        imagaAdapter.getItems().forEach {
            if (it.getMType() != 1) {
                list.add(momentViewModel.getUploadResult(it.getTaskId()))
            }
        }
        return list
    }

    override fun onBackPressed() {
        // Back does nothing while publishing or while the recording popup is on screen; a
        // non-empty draft asks to confirm before closing.
        if (model.isPublishing()) {
            return
        }
        if (audioRecordWindow != null) {
            if (audioRecordWindow?.isShowing == true) {
                return
            }
        }
        PublishEventLogger.logExitButton()
        if (!model.isEmpty()) {
            showSaveAlertDialog()
        } else {
            finish()
        }
    }

    override fun invokeDefaultOnBackPressed() {
        BackPressHelper.dispatchBackPress(this)
    }

    private fun reportClick(event: String, bundle: Bundle) {
        KanasReporter.reportOperationTaskWithParams(event, bundle)
    }

    private fun reportShow(event: String, bundle: Bundle) {
        KanasReporter.reportElementShowWithBundle(event, bundle)
    }

    private fun restoreModel(savedInstanceState: Bundle?) {
        // Unwraps the model saved by onSaveInstanceState under KEY_MODEL.
        model = Parcels.unwrap(savedInstanceState?.getParcelable<Parcelable>(KEY_MODEL))
    }

    private fun selectImage() {
        ToastUtils.hideSoftInput(vw_momentEdit)
        vw_momentEdit.clearEditFocus()
        // Opens the gallery only while fewer than MAX_COUNT images are held, asking for storage
        // permission first; at nine it only shows a toast.
        if ((momentViewModel.imagesLiveData.value?.size ?: 0) < MAX_COUNT) {
            PermissionRequester.showPermissionDialog(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                this@MomentEditActivityNew
            ) { isAllGranted ->
                if (isAllGranted) {
                    GalleryHelper.launchGallery(
                        this@MomentEditActivityNew,
                        SelectGalleryParams(
                            Int.MAX_VALUE,
                            null,
                            MAX_COUNT - (momentViewModel.imagesLiveData.value?.size
                                ?: 0)
                        )
                    )
                }
            }
        } else {
            ToastUtil.showToast("最多支持选择${MAX_COUNT}张图片哦～")
        }

    }

    private fun showImageList() {
        iv_photo.visibility = View.VISIBLE
        // When no images exist yet, an empty list is still given to the adapter so the grid draws
        // its initial state.
        if (momentViewModel.imagesLiveData.value.isNullOrEmpty()) {
            imagaAdapter.setImages(emptyList<ImageBean>())
        }
    }

    private fun showRecordAudioPopWindow() {
        ToastUtils.hideSoftInput(vw_momentEdit)
        vw_momentEdit.clearEditFocus()
        // Needs the record-audio permission. The popup is built once, and its finish callback
        // stores the new path and duration and refreshes the audio, image and publish states.
        PermissionRequester.showPermissionDialog(arrayOf(Manifest.permission.RECORD_AUDIO), this) { isAllGranted: Boolean ->
            if (isAllGranted) {
                if (audioRecordWindow == null) {
                    audioRecordWindow = MomentAudioRecordPopWindow(this@MomentEditActivityNew)
                    audioRecordWindow!!.setListener(object : MomentAudioRecordPopWindow.Listener {

                        override fun onDeleteAudio() {
                            showDeleteAudioAlertDialog()
                        }

                        override fun onFinish(path: String?, duration: Int) {
                            model.setMAudioPath(path)
                            model.setMAudioDuration(duration)
                            updateAudioState()
                            updateImageState()
                            updatePublishState()
                        }

                    })
                }
                // Any playback is paused and released before the recorder opens.
                player.pause()
                player.release()
                audioRecordWindow?.showPopup()
            }

        }
    }

    private fun updateAudioState() {
        // With no audio path, the audio row and delete button are hidden; otherwise they are shown
        // with the full duration.
        if (TextUtils.isEmpty(model.getMAudioPath())) {
            vw_audio.visibility = View.GONE
            iv_delete_audio.visibility = View.GONE
            tv_audio.setSelected(false)
        } else {
            vw_audio.visibility = View.VISIBLE
            iv_delete_audio.visibility = View.VISIBLE
            tv_audio.setSelected(true)
            updateProgress(0)
        }
    }

    /**
     * Play starts the animation; pause, stop, finish and error all stop it and reset the duration
     * label.
     */
    private val playerListener = object : CommonMediaPlayer.Listener {
        override fun onPlay() {
            anim_play.playAnim()
        }

        override fun onStop() {
            anim_play.stopAnim()
            updateProgress(0)
        }

        override fun onFinish() {
            anim_play.stopAnim()
            updateProgress(0)
        }

        override fun onProgressed(seekTime: Int) {}

        override fun onPrepared() {

        }

        override fun onPause() {
            anim_play.stopAnim()
            updateProgress(0)
        }

        override fun onError(arg1: Int, arg2: Int) {
            anim_play.stopAnim()
            updateProgress(0)
        }

    }

    init {
        player = CommonMediaPlayer(playerListener)
    }

    private fun showReplaceAudioAlertDialog() {
        val mean = this
        AlertDialog.Builder(this@MomentEditActivityNew).setCancelable(false).setMessage("确认要重录语音吗？")
            .setNegativeButton("取消") { dialog: DialogInterface?, which: Int ->
                PublishEventLogger.logExitAudioPopup("cancel")
            }
            .setPositiveButton("确认") { dialog: DialogInterface?, which: Int ->
                PublishEventLogger.logExitAudioPopup("confirm")
                // Confirming re-opens the recorder, and its finish callback overwrites the stored
                // audio.
                mean.showRecordAudioPopWindow()
            }
            .create().show()
    }

    private fun showDeleteAudioAlertDialog() {
        val mean = this
        AlertDialog.Builder(this@MomentEditActivityNew).setCancelable(false).setMessage("确认要删除语音吗？")
            .setNegativeButton("取消") { dialog: DialogInterface?, which: Int ->
                PublishEventLogger.logExitAudioPopup("cancel")
            }
            .setPositiveButton("确认") { dialog: DialogInterface?, which: Int ->
                PublishEventLogger.logExitAudioPopup("confirm")
                // Confirming stops playback, clears the model's audio, and refreshes the image,
                // audio and publish states.
                mean.player.pause()
                mean.player.release()
                mean.model.clearAudio()
                mean.updateImageState()
                mean.updateAudioState()
                mean.updatePublishState()
            }
            .create().show()
    }

    private fun showSaveAlertDialog() {
        AlertDialog.Builder(this@MomentEditActivityNew).setCancelable(false)
            .setTitle("确认要退出编辑吗？")
            .setMessage("退出后当前内容不会保存哦")
            .setNegativeButton("取消") { dialog: DialogInterface?, which: Int ->
                PublishEventLogger.logExitPublishPopup("cancel")
            }
            .setPositiveButton("确认") { dialog: DialogInterface?, which: Int ->
                PublishEventLogger.logExitPublishPopup("confirm")
                // Confirming closes the screen without saving the draft.
                finish()
            }
            .create().show()
    }

    private fun startGameDialog() {
        // Opens a routed bottom sheet whose request URI carries the game id currently held by the
        // view model.
        ServiceLocator.createRouter("hisense://app/link")
            .putString("router_request_build_uri", "imv://kds/bottom_sheet?bundleId=IMVMomentEdit&componentName=DetailEditInformation&gameId=${momentViewModel.gameTagLiveData.value?.getGameId()}")
            .t(this)
    }
}
