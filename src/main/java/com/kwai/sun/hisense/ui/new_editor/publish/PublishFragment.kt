/*
 * Shows the publish form after video editing and turns its inputs into an upload task handed to
 * UploadManagerImpl. When the view is created it pauses playback, builds the UploadInfo from the
 * editor session and project, and starts an export through editorHelper.publish. It then wires the
 * listeners, shows and saves the cover, and binds the title and singer fields. Typing a title runs
 * a debounced music search that fills SongSuggestionAdapter, and picking a result writes the name,
 * singer and id back. The allowTitleUpdate flag, uploadTask and coverPath are shared across these
 * paths; publishing copies the form into the task, and going back cancels it and hides the
 * fragment.
 */
package com.kwai.sun.hisense.ui.new_editor.publish

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.analytics.KanasReporter
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kwai.editor.AppConfig
import com.kwai.editor.video_edit.service.EditListenerHolder
import com.kwai.logger.KwaiLog
import com.kwai.module.component.common.utils.GlobalData
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor.cover.EditorCoverActivity
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.sun.hisense.ui.imp.model.MusicResponse
import com.kwai.sun.hisense.ui.main.MainActivity
import com.kwai.sun.hisense.ui.new_editor.BaseEditorFragment
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import publisher.EditorPublisher
import com.kwai.sun.hisense.ui.upload.UploadManagerImpl
import com.kwai.sun.hisense.ui.upload.UploadInfo
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.sun.hisense.util.ClickDebouncer
import app.fragments.FragmentTransactions
import com.kwai.sun.hisense.util.SoftHideKeyBoardUtil
import com.kwai.sun.hisense.util.ToastUtils
import app.util6.StoragePaths
import app.progress.FileUtil2
import app.bitmap2.ImageSaver
import com.kwai.sun.hisense.util.okhttp.ApiClient
import editor.project.EditorProjectHolder
import com.kwai.sun.hisense.util.util.CacheOnceUtils
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.trello.rxlifecycle3.android.FragmentEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Publish form shown after editing. coverBitmap and fromRecord are set only through create(), and
 * editorHelper.getEditorServiceOrNull() must be non-null when the view is created.
 */
class PublishFragment(editorHelper: ImportVideoEditorHelper) : BaseEditorFragment(editorHelper), OnRecyclerViewChildClickListener<MusicInfo> {
    /**
     * Suggestion adapter, created in setupListeners. It stays null until then, so every use goes
     * through ?.
     */
    private var musicAdapter: SongSuggestionAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_publish, container, false)
    }

    /**
     * The order matters. The upload task must exist before publish receives it, and setupListeners
     * must create musicAdapter before bindInputs can lead to a search.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each time the soft keyboard shows, the form scrolls by scrollOffset after a delay, so
        // the inputs stay in view.
        SoftHideKeyBoardUtil.bindView(requireView().findViewById<LinearLayout>(R.id.layout_container)).setOnKeyboardListener(object : SoftHideKeyBoardUtil.OnKeyboardListener {
            override fun onShow() {
                scrollToInputDelayed()
            }
        })
        // The edit service is stopped before the upload task is built. createUploadTask reads the
        // session and project with !!, so the editor service must exist here.
        editorHelper.getEditorServiceOrNull()?.pausePlayback()
        createUploadTask()

        // Starts a non-exit publish of the new task as soon as the form opens. On completion it
        // re-attaches the player and submits the task for export with the same false flag that
        // saveDraft uses when not exiting.
        editorHelper.publish(false, uploadTask, object : EditorPublisher.PublishCallback {
            override fun onComplete() {
                editorHelper.getEditorServiceOrNull()?.attachPlayer()
                UploadManagerImpl.getInstance().submitExportTask(uploadTask, null, false)
            }
        })
        setupListeners()
        loadCover()
        bindInputs()
    }

    /**
     * Adds produce_task_id when the upload task has one. Otherwise it falls back to the base
     * parameters, which also covers calls made before createUploadTask runs.
     */
    override fun getPageParam(): Bundle? {
        return if (TextUtils.isEmpty(uploadTask?.produceTaskId)) {
            super.getPageParam()
        } else {
            val bundle = Bundle()
            bundle.putString("produce_task_id", uploadTask?.produceTaskId)
            return bundle
        }
    }

    /**
     * Set by create(). It is copied to uploadTask.fromDraft and used for the from_record report
     * value.
     */
    private var fromRecord = false
    /**
     * Path of the JPEG written by saveCoverToFile. It stays null until a cover is saved.
     */
    private var coverPath: String? = null
    /**
     * Cover passed to create() or decoded from the cover editor result.
     */
    private var coverBitmap: Bitmap? = null
    /**
     * Builds a fresh UploadInfo whose export file name carries a yyMMdd_HHmmss timestamp, so two
     * tasks built within the same second share a path. The editor service, its project and its
     * data must all be non-null, or the !! calls throw.
     */
    private fun createUploadTask() {
        val time = SimpleDateFormat("yyMMdd_HHmmss", Locale.US).format(Date(System.currentTimeMillis()))
        val exportVideoPath = CacheOnceUtils.getOnceCacheDir(context).absolutePath + "/export/KSF_exported_video_" + time + ".mp4"
        uploadTask = UploadInfo(exportVideoPath, "", "", true, 0, editorHelper.getEditorServiceOrNull()!!.editSession)
        uploadTask!!.fromDraft = fromRecord
        uploadTask!!.videoType = 3
        // The task records the project's output size as its width and height.
        val project: EditorSdk2.VideoEditorProject = editorHelper.getEditorServiceOrNull()!!.project!!
        uploadTask!!.height = project.projectOutputHeight
        uploadTask!!.width = project.projectOutputWidth
        uploadTask!!.produceTaskId = editorHelper.getEditorServiceOrNull()!!.data!!.produceTaskId
    }

    /**
     * Null until onViewCreated builds it. discardUploadTask cancels the task but leaves this field
     * set, so a later publish takes the non-null branch.
     */
    private var uploadTask: UploadInfo? = null
    /**
     * Publishes the current task. When exitAfterSave is true, it shows a progress dialog and, on
     * completion, dismisses it and starts MainActivity. The activity is captured before the async
     * call, so the callback does not depend on the fragment still being attached.
     */
    private fun saveDraft(exitAfterSave: Boolean) {
        if (exitAfterSave) {
            showProgressDialog("正在保存草稿，请稍候", false)
        }
        val hostActivity = activity
        editorHelper.publish(exitAfterSave, uploadTask, object : EditorPublisher.PublishCallback {
            override fun onComplete() {
                editorHelper.getEditorServiceOrNull()?.attachPlayer()
                UploadManagerImpl.getInstance().submitExportTask(uploadTask, null, exitAfterSave)
                if (exitAfterSave) {
                    dismissProgressDialog()
                    if (hostActivity != null) MainActivity.start(hostActivity, 1)
                }
            }
        })
    }

    /**
     * Used when a task already exists. It publishes with exit, then starts the upload directly
     * instead of submitting an export. The dialog and navigation are posted to the global UI
     * handler so they run on the main thread.
     */
    private fun saveDraftAndExit() {
        showProgressDialog("正在保存草稿，请稍候", false)
        val hostActivity = activity
        editorHelper.publish(true, uploadTask, object : EditorPublisher.PublishCallback {
            override fun onComplete() {
                UploadManagerImpl.getInstance().startUpload(uploadTask)
                GlobalData.getGlobalUIHandler().post {
                    dismissProgressDialog()
                    if (hostActivity != null) MainActivity.start(hostActivity, 1)
                }
            }
        })
    }

    /**
     * Wires click and focus handlers and creates musicAdapter. It must run before bindInputs and
     * before any search result arrives.
     */
    private fun setupListeners() {
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener { saveAndExit() }
        requireView().findViewById<ImageView>(R.id.iv_edit_cover).setOnClickListener { openCoverEditor() }
        requireView().findViewById<TextView>(R.id.tv_title).paint.isFakeBoldText = true
        requireView().findViewById<TextView>(R.id.tv_singer).paint.isFakeBoldText = true
        requireView().findViewById<TextView>(R.id.tv_desc).paint.isFakeBoldText = true
        // Shared by all three inputs. Gaining focus scrolls the form and shows the title or singer
        // clear button only when that field has text; the description has no clear button. Losing
        // focus hides the suggestions, the clear buttons and the keyboard.
        val listener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                scrollToInputDelayed()
                val text = (v as EditText).text.toString()
                if (v == requireView().findViewById<EditText>(R.id.et_title)) {
                    requireView().findViewById<View>(R.id.iv_publish_title_clear).visibility = if (text.length > 0) View.VISIBLE else View.GONE
                } else if (v == requireView().findViewById<EditText>(R.id.et_singer)) {
                    requireView().findViewById<View>(R.id.iv_publish_singer_clear).visibility = if (text.length > 0) View.VISIBLE else View.GONE
                }
            } else {
                hideSuggestionsAndKeyboard(v)
            }
        }
        requireView().findViewById<EditText>(R.id.et_title).onFocusChangeListener = listener
        requireView().findViewById<EditText>(R.id.et_singer).onFocusChangeListener = listener
        requireView().findViewById<EditText>(R.id.et_desc).onFocusChangeListener = listener
        requireView().findViewById<RecyclerView>(R.id.common_recycler_list).setItemAnimator(null)
        requireView().findViewById<RecyclerView>(R.id.common_recycler_list).setLayoutManager(LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false))
        musicAdapter = SongSuggestionAdapter(requireActivity(), this)
        requireView().findViewById<RecyclerView>(R.id.common_recycler_list).setAdapter(musicAdapter)
        requireView().findViewById<RecyclerView>(R.id.common_recycler_list).setHasFixedSize(true)
        requireView().findViewById<TextView>(R.id.tv_publish).setOnClickListener { publish() }
    }

    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    private fun bindInputs() {
        editorHelper?.getEditorServiceOrNull()?.data?.apply {
            allowTitleUpdate = false
            requireView().findViewById<EditText>(R.id.et_title)?.setText(musicName)
            requireView().findViewById<EditText>(R.id.et_singer)?.setText(singerName)
        }

        // textChanges emits the current text on subscription, which is the prefilled title, and
        // the false flag swallows that first emission. Later emissions are debounced by 200 ms and
        // stop at DESTROY_VIEW. When the flag is false, the change came from code: the flag is
        // reset and no search runs, so only the next edit searches.
        RxTextView.textChanges(requireView().findViewById<EditText>(R.id.et_title))
            .debounce(200, TimeUnit.MILLISECONDS)
            .compose(bindUntilEvent<CharSequence>(FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { e ->
                if (allowTitleUpdate) {
                    searchRecommendMusic(e.toString())
                    // The confirm button is visible only while the title is non-empty, for example
                    // INVISIBLE again after the text is cleared.
                    requireView().findViewById<TextView>(R.id.tv_publish_confirm_title).visibility = if (e.length > 0) View.VISIBLE else View.INVISIBLE
                } else {
                    allowTitleUpdate = true
                }
                // The clear button needs both text and focus. Empty text hides it even when the
                // field is focused.
                requireView().findViewById<View>(R.id.iv_publish_title_clear).visibility = if (e.length > 0 && requireView().findViewById<EditText>(R.id.et_title).isFocused) View.VISIBLE else View.GONE
            }, TitleErrorConsumer)
        // Pressing done on the title clears the singer, closes the suggestions and keyboard, and
        // empties the list. Returning true consumes the action; any other action falls through.
        requireView().findViewById<EditText>(R.id.et_title).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                requireView().findViewById<EditText>(R.id.et_singer)?.setText("")
                hideSuggestionsAndKeyboard(v)
                musicAdapter?.clearData()
                true
            } else false
        }
        // Singer changes are not debounced and only toggle the singer clear button; they never
        // search.
        RxTextView.textChanges(requireView().findViewById<EditText>(R.id.et_singer))
            .compose(bindUntilEvent<CharSequence>(FragmentEvent.DESTROY_VIEW))
            .subscribe(Consumer { e ->
                requireView().findViewById<View>(R.id.iv_publish_singer_clear).visibility = if (e.length > 0 && requireView().findViewById<EditText>(R.id.et_singer).isFocused) View.VISIBLE else View.GONE
            }, SingerErrorConsumer)
        // Touching the scroll area hides the suggestions and keyboard. Returning false lets the
        // scroll view still handle the touch.
        requireView().findViewById<ScrollView>(R.id.scroll_view).setOnTouchListener { v, event ->
            hideSuggestionsAndKeyboard(v)
            false
        }
        requireView().findViewById<TextView>(R.id.tv_publish_confirm_title).setOnClickListener { v -> hideSuggestionsAndKeyboard(v) }
        // Clearing the title emits empty text; with allowTitleUpdate true, searchRecommendMusic
        // then hides the panel and clears the list.
        requireView().findViewById<ImageView>(R.id.iv_publish_title_clear).setOnClickListener { requireView().findViewById<EditText>(R.id.et_title).setText("") }
        requireView().findViewById<ImageView>(R.id.iv_publish_singer_clear).setOnClickListener { requireView().findViewById<EditText>(R.id.et_singer).setText("") }
    }

    // When false, the next title change was set in code and does not trigger a music search
    private var allowTitleUpdate = true
    /**
     * Uses view?. rather than requireView(), so the layout updates do nothing once the view is
     * gone. v is used only to hide the keyboard.
     */
    private fun hideSuggestionsAndKeyboard(v: View) {
        view?.findViewById<TextView>(R.id.tv_publish_confirm_title)?.visibility = View.INVISIBLE
        view?.findViewById<LinearLayout>(R.id.ll_publish_recommend_music)?.visibility = View.GONE
        view?.findViewById<View>(R.id.iv_publish_title_clear)?.visibility = View.GONE
        view?.findViewById<View>(R.id.iv_publish_singer_clear)?.visibility = View.GONE
        ToastUtils.hideSoftKeyboard(v)
    }

    override fun onChildClick(holder: RecyclerView.ViewHolder?, data: MusicInfo?) {
        onMusicSelected(holder, data)
    }

    /**
     * A null info is ignored. allowTitleUpdate is cleared before setText, so writing the chosen
     * name does not start another search. The caret moves to the end of the text, and the song id
     * is stored on the editor data.
     */
    fun onMusicSelected(holder: RecyclerView.ViewHolder?, info: MusicInfo?) {
        if (info != null) {
            allowTitleUpdate = false
            val editText = requireView().findViewById<EditText>(R.id.et_title)
            editText?.setText(info.name)
            editText?.setSelection(if (editText.text != null) editText.text.length else 0)
            requireView().findViewById<EditText>(R.id.et_singer)?.setText(info.singer)
            hideSuggestionsAndKeyboard(requireView().findViewById<EditText>(R.id.et_title))
            editorHelper?.getEditorServiceOrNull()?.data?.musicId = info.id
        }
    }

    /**
     * Holds the one search in flight. Each new query disposes the previous one, so an older result
     * cannot overwrite a newer one.
     */
    private var searchDisposable: Disposable? = null

    private fun searchRecommendMusic(text: String) {
        searchDisposable?.dispose()
        // Empty text hides the panel and clears the list without sending a request.
        if (text.isEmpty()) {
            view?.findViewById<LinearLayout>(R.id.ll_publish_recommend_music)?.visibility = View.GONE
            musicAdapter?.clearData()
            return
        }
        // The query is sent as a single name parameter.
        val map: MutableMap<String, Any> = HashMap()
        map["name"] = text
        searchDisposable = ApiClient.getInstance().apiService.searchMusic(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<MusicResponse> { musics ->
                if (musics != null) {
                    // A null response or a null music list leaves the panel and list unchanged.
                    val musicInfoList = musics.musics
                    if (musicInfoList != null) {
                        view?.findViewById<LinearLayout>(R.id.ll_publish_recommend_music)?.visibility = View.VISIBLE
                        // The query is set before the data.
                        musicAdapter?.setQuery(text)
                        // The suggestion list takes the common music model: name, singer and id.
                        musicAdapter?.setData(musicInfoList.map { found ->
                            MusicInfo().also {
                                it.id = found.id
                                it.name = found.name
                                it.singer = found.singer
                            }
                        })
                    }
                }
            }, Consumer<Throwable> { e ->
                e.printStackTrace()
                // A failed search only prints the error and hides the panel.
                view?.findViewById<LinearLayout>(R.id.ll_publish_recommend_music)?.visibility = View.GONE
            })
    }

    /**
     * Half the height of fl_content, measured in loadCover after layout. It is 0 until then, so
     * early scrolls go to the top.
     */
    private var scrollOffset = 0
    /**
     * Waits 200 ms and looks up the scroll view again when the runnable runs, so nothing happens
     * if the view is destroyed in the meantime.
     */
    private fun scrollToInputDelayed() {
        val scrollView = view?.findViewById<ScrollView>(R.id.scroll_view)
        scrollView?.postDelayed(Runnable {
            view?.findViewById<ScrollView>(R.id.scroll_view)?.smoothScrollTo(0, scrollOffset)
        }, 200)
    }

    private fun loadCover() {
        // Posted so the height is read after layout. For example, a 1200 px tall fl_content gives
        // a scrollOffset of 600.
        requireView().findViewById<ConstraintLayout>(R.id.fl_content)?.post {
            val layout = view?.findViewById<ConstraintLayout>(R.id.fl_content)
            if (layout != null) scrollOffset = layout.height / 2
        }
        // Without a cover bitmap nothing is shown or saved, so coverPath stays null and
        // fillUploadTask leaves mCoverPath unset.
        val bitmap = coverBitmap
        val targetImageView = requireView().findViewById<ImageView>(R.id.iv_cover)
        if (bitmap != null && targetImageView != null) {
            Glide.with(this).load(bitmap).apply(RequestOptions.bitmapTransform(RoundedCorners(16))).into(targetImageView)
            saveCoverToFile(bitmap)
        }
    }

    /**
     * coverPath is assigned before the write. If ImageSaver throws, or bitmap is null, the path is
     * still recorded and the error is only printed.
     */
    private fun saveCoverToFile(bitmap: Bitmap?) {
        val sdf = SimpleDateFormat("yyMMdd_HHmmss", Locale.US)
        val dir = StoragePaths.getDirPath("cover")
        val time = sdf.format(Date(System.currentTimeMillis()))
        //创建基于JPEG的文件对象
        coverPath = "$dir/cover$time.jpg"
        try {
            ImageSaver.saveAsJpeg(bitmap!!, coverPath!!)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Back navigation cancels the pending task and detaches the player. It keeps the trimmed title
     * and singer on the editor data, reports the edit page and hides this fragment by its tag, or
     * by its class name when it has no tag.
     */
    private fun saveAndExit() {
        discardUploadTask()
        val data = editorHelper?.getEditorServiceOrNull()?.data
        if (data != null) {
            data.musicName = requireView().findViewById<EditText>(R.id.et_title)?.text.toString().trim()
            data.singerName = requireView().findViewById<EditText>(R.id.et_singer)?.text.toString().trim()
        }
        KanasReporter.enterPage("PUBLISH_VIDEO_EDIT")
        activity?.let { FragmentTransactions.hideFragmentAnimated(it.supportFragmentManager, tag ?: javaClass.simpleName, false) }
    }

    /**
     * Handles back only while the fragment is visible; otherwise the base class decides.
     */
    override fun onBackPressed(): Boolean {
        if (isFragmentVisible) {
            saveAndExit()
            return true
        }
        return super.onBackPressed()
    }

    private fun discardUploadTask() {
        uploadTask?.let { UploadManagerImpl.getInstance().cancelTask(it) }
        editorHelper.getEditorServiceOrNull()?.detachPlayer()
    }

    /**
     * Requires a non-blank title and shows the hint toast otherwise. The title and singer are
     * written to the editor data first, because fillUploadTask reads mTitle from data.musicName.
     * Without a task, a new one is built and saved through saveDraft(true); with one,
     * saveDraftAndExit starts the upload. Both paths end in MainActivity.
     */
    private fun publish() {
        // Rapid repeat taps are ignored, so the task is not queued twice.
        if (ClickDebouncer.isRapidClick()) return
        val title = requireView().findViewById<EditText>(R.id.et_title).text.toString().trim()
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(context, R.string.song_title_hint, Toast.LENGTH_SHORT).show()
            return
        }
        val desc = requireView().findViewById<EditText>(R.id.et_desc).text.toString()
        val isPublic = !requireView().findViewById<CheckBox>(R.id.cb_personal).isChecked
        // The title is stored trimmed; the singer is stored as typed.
        with(editorHelper.getEditorServiceOrNull()!!.data!!) {
            musicName = title
            singerName = requireView().findViewById<EditText>(R.id.et_singer).text.toString()
        }
        if (uploadTask == null) {
            createUploadTask()
            fillUploadTask()
            saveDraft(true)
        } else {
            fillUploadTask()
            saveDraftAndExit()
        }
        KwaiLog.log("Publish", "add upload task")
        // is_public and has_description are 1 or 0, and from_record is 1 when fromRecord is false.
        val bundle = Bundle()
        bundle.putInt("is_public", if (isPublic) 1 else 0)
        bundle.putInt("has_description", if (TextUtils.isEmpty(desc)) 0 else 1)
        bundle.putInt("from_record", if (!fromRecord) 1 else 0)
        bundle.putString("produce_task_id", editorHelper.getEditorServiceOrNull()!!.data!!.produceTaskId)
        KanasReporter.reportOperationTaskWithParams("PUBLISH_BUTTON", bundle)
    }

    /**
     * Copies the singer, the description and the inverse of cb_personal into the task. If
     * uploadTask is null the ?. calls do nothing, but data!! still throws when the editor data is
     * missing.
     */
    private fun fillUploadTask() {
        val singer = requireView().findViewById<EditText>(R.id.et_singer).text.toString()
        val description = requireView().findViewById<EditText>(R.id.et_desc).text.toString()
        val isPublick = !requireView().findViewById<CheckBox>(R.id.cb_personal).isChecked
        uploadTask?.mIntroduction = description
        uploadTask?.mPublicFlag = isPublick
        uploadTask?.mOriginalSinger = singer
        // The cover is attached only when a path exists and differs from AppConfig.getTempPath().
        if (!TextUtils.isEmpty(coverPath) && coverPath != AppConfig.getTempPath()) {
            uploadTask?.mCoverPath = coverPath
        }
        val data = editorHelper.getEditorServiceOrNull()!!.data!!
        uploadTask?.musicId = data.musicId
        uploadTask?.mTitle = data.musicName
        uploadTask?.followVideo = data.followVideoId
    }

    /**
     * Hands the filter chain to the cover editor through the static EditListenerHolder. The
     * project goes through EditorProjectHolder.save, and its return value is sent as the project
     * extra. Request code 100 is matched in onActivityResult.
     */
    private fun openCoverEditor() {
        if (ClickDebouncer.isRapidClick()) return
        EditListenerHolder.videoEditListener = editorHelper.getEditorServiceOrNull()?.filterChain
        val intent = Intent(context, EditorCoverActivity::class.java)
        val project = EditorProjectHolder.getInstance().save(editorHelper.getEditorServiceOrNull()!!.project)
        intent.putExtra("project", project)
        startActivityForResult(intent, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts only an OK result for request 100 that carries data.
        if (resultCode == Activity.RESULT_OK && requestCode == 100 && data != null) {
            val filePath = data.getStringExtra("cover")
            // Needs a non-empty cover path and a live view.
            if (!TextUtils.isEmpty(filePath) && view?.findViewById<ImageView>(R.id.iv_cover) != null) {
                coverBitmap = BitmapFactory.decodeFile(filePath)
                // The decoded bitmap is shown at once, then Glide replaces it with the rounded
                // version.
                requireView().findViewById<ImageView>(R.id.iv_cover).setImageBitmap(coverBitmap)
                Glide.with(this).load(coverBitmap).apply(RequestOptions.bitmapTransform(RoundedCorners(16))).into(requireView().findViewById<ImageView>(R.id.iv_cover))
                // The previously saved cover file is deleted, and saveCoverToFile writes a new
                // copy, so coverPath always names the latest JPEG.
                FileUtil2.deleteFile(coverPath)
                saveCoverToFile(coverBitmap)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reports the fill-in page each time the fragment becomes visible again.
        if (!hidden) {
            KanasReporter.enterPage("PUBLISH_FILL_INFORMATION")
        }
    }

    override fun getPageName(): String {
        return "PUBLISH_FILL_INFORMATION"
    }

    companion object {
        /**
         * Both values must be set before the view is created, because loadCover reads coverBitmap
         * and createUploadTask reads fromRecord in onViewCreated.
         */
        fun create(editorHelper: ImportVideoEditorHelper, coverBitmap: Bitmap?, fromRecord: Boolean): PublishFragment {
            val fragment: PublishFragment = PublishFragment(editorHelper)
            fragment.coverBitmap = coverBitmap
            fragment.fromRecord = fromRecord
            return fragment
        }
    }
}
