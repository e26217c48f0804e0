/*
 * Lets the user edit an existing upload task, found by its work id, and then submit that task
 * again: the description with @-mentions and topics, whether it is public or private and, for one
 * video type, the song title and singer. initData loads the task's UploadInfo and rebuilds the
 * mention spans from its userAtInfo JSON. onCreate closes the screen if no UploadInfo was loaded
 * by then; otherwise it builds the views in initViews. For videoType 3, debounced edits to the
 * title and singer fields query the server and fill two suggestion lists. They also keep mTitle in
 * "song - singer" form, and set musicId to an exact match or clear it to null. updateIntroduction
 * writes the description back on pause and before publish, and the upload listener callbacks close
 * the screen once the retried task completes.
 */
package com.kwai.sun.hisense.ui.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Outline
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewOutlineProvider
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.component.emoji.widget.EmojiEditText
import com.zalmevik.features.produce.publish.data.PublishDataClient
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.TagItem
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor_mv.publish.display.PublishAtPresenter
import com.kwai.sun.hisense.ui.editor_mv.publish.display.PublishTagPresenter
import com.kwai.sun.hisense.ui.editor_mv.publish.display.TagSpanModel
import com.kwai.sun.hisense.ui.new_editor.publish.SongSuggestionAdapter
import com.kwai.sun.hisense.ui.upload.NoteUploader
import com.kwai.sun.hisense.ui.upload.PostWorkInfo
import com.kwai.sun.hisense.ui.upload.PostWorkListener
import com.kwai.sun.hisense.ui.upload.UploadInfo
import com.kwai.sun.hisense.ui.upload.UploadManagerImpl
import com.smile.gifmaker.mvps.presenter.PresenterV2
import app.upload3.PostWorkUtils
import app.util6.ClickThrottle
import app.util6.RxUtils
import app.util4.ResourceUtils2
import app.util8.AppContextHolder
import com.smile.gifshow.annotation.inject.InjectParam
import app.bridge6.UserProfileProvider
import service.ServiceLocator
import app.util8.ThreadUtils2
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Random
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

/**
 * Registers itself with the upload manager as a PostWorkListener from the end of onCreate until
 * onDestroy, so that upload status can dismiss the progress dialog and close the screen.
 */
@Router(scheme = "hisense", host = "publish", path = "/edit_info")
class PublishInfoEditActivity : BaseActivity(), PostWorkListener {

    private var mIvBack: ImageView? = null
    private var mTvPublish: TextView? = null

    private var mIvCover: KwaiImageView? = null
    private var mTvPublic: TextView? = null

    private var mEtDesc: EmojiEditText? = null
    private var mTvChains: TextView? = null

    /**
     * Set in initData from the upload task. Every edit on this screen writes into this object, and
     * publish retries the task by mWorkId.
     */
    private var mUploadInfo: UploadInfo? = null
    private var mWorkId: String? = null


    /**
     * Injected into the presenters under the key cnt_subject. This class neither emits to it nor
     * subscribes to it.
     */
    private val realCntSubject = PublishSubject.create<Int>()
    /**
     * Mention spans: filled from JSON in initData, injected into the presenters as at_params, and
     * serialized back to JSON in updateIntroduction.
     */
    private val mAtParamsList = ArrayList<TagSpanModel>()

    private var mEtTitle: EditText? = null
    private var mEtSinger: EditText? = null
    private var mMaskContainer: View? = null

    private var mGroupSongName: View? = null
    private var mGroupSingerName: View? = null
    private var mSplitSinger: View? = null
    private var mRvSong: RecyclerView? = null
    private var mRvSinger: RecyclerView? = null
    private var mGroupSinger: View? = null

    private var mTvRecommendSingerTitle: TextView? = null

    private var mSongAdapter: SongSuggestionAdapter? = null
    private var mSingerAdapter: SongSuggestionAdapter? = null

    /**
     * Set to false only by setSongText just before it fills the title field. The next debounced
     * title change sees false, skips the server fetch once and sets it back to true.
     * shouldFetchSingerSuggest works the same way for the singer field and setSingerText.
     */
    private var shouldFetchTitleSuggest = true
    private var shouldFetchSingerSuggest = true

    private var mPresenter: PresenterV2? = null
    private var disposableSong: Disposable? = null
    private var disposableSinger: Disposable? = null

    private var atPresenter: PublishAtPresenter? = null

    private var topicPresenter: PublishTagPresenter? = null

    /**
     * Requires mUploadInfo to be non-null. It is computed from the current mTitle, which the title
     * and singer subscribers rewrite. So it always reflects the last stored song name, not the
     * name the screen opened with.
     */
    private val musicName: String
        get() {
            var songName = mUploadInfo!!.mTitle
            if (!TextUtils.isEmpty(mUploadInfo!!.mOriginalSinger)) {
                // The title is stored as "song - singer"; strip the singer suffix
                val index =
                    songName.lastIndexOf(mUploadInfo!!.mOriginalSinger, ignoreCase = false) - 3
                // The singer sits after " - ", so 3 is subtracted to drop that separator too. For
                // "Hello - Adele" with singer "Adele", lastIndexOf is 8, index is 5 and the result is
                // "Hello". If the singer is not found, index is -4 and the full title is kept.
                if (index > 0) {
                    songName = songName.substring(0, index)
                }
            }
            return songName
        }

    /**
     * Leaves mUploadInfo null when the intent has no work id or the upload manager has no task for
     * it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        mWorkId = intent.getStringExtra(EXTRA_WORK_ID)
        if (TextUtils.isEmpty(mWorkId)) {
            return
        }
        val info = UploadManagerImpl.getInstance().getTask(mWorkId)
        if (info != null) {
            mUploadInfo = info.uploader.uploadInfo
            // Each JSON element gives startIdx, endIdx and userId. The user's name is cut from the
            // introduction, skipping the character at startIndex. Example: introduction "hi @Bob
            // x" with startIdx 3 and endIdx 7 gives substring(4, 7) = "Bob". A malformed element,
            // an out-of-range index or a null introduction throws. The catch then stops the loop
            // and keeps only the spans parsed before it.
            if (!TextUtils.isEmpty(mUploadInfo!!.userAtInfo)) {
                try {
                    val userAtInfo = mUploadInfo!!.userAtInfo
                    val arr = JSONArray(userAtInfo)
                    for (i in 0 until arr.length()) {
                        val model = TagSpanModel()
                        val obj = arr.getJSONObject(i)
                        model.startIndex = obj.getInt("startIdx")
                        model.endIndex = obj.getInt("endIdx")
                        model.tagItem = TagItem()
                        model.tagItem.user = User()
                        model.tagItem.user.userId = obj.getString("userId")
                        model.tagItem.user.name =
                            mUploadInfo!!.mIntroduction!!.substring(model.startIndex + 1,
                                model.endIndex)
                        mAtParamsList.add(model)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Sets musicId to the id of an entry whose name and singer both exactly equal the current
     * field texts and whose id is non-empty. If several match, the last one wins. If none match,
     * musicId keeps its value. Callers afterwards also run findCurrentSongAndSinger, which picks
     * the first match.
     */
    fun getPossibleSongAndSinger(musics: ArrayList<MusicInfo>?) {
        run {
            if (musics != null) {
                for (musicInfo in musics) {
                    if (musicInfo.id != null && musicInfo.id.isNotEmpty() && musicInfo.name == mEtTitle!!.text.toString()) {
                        if (musicInfo.singer == mEtSinger!!.text.toString()) {
                            mUploadInfo!!.musicId = musicInfo.id
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns an empty string for a null or empty nickname, so the chain label then shows no text.
     */
    fun getSingChainDetailText(nickname: String?): String {
        return if (nickname == null || nickname.isEmpty()) "" else nickname + "的接龙挑战"
    }

    /**
     * Must run after setContentView and with mUploadInfo non-null: the presenters attach to the
     * content view and almost every step dereferences mUploadInfo.
     */
    fun initViews() {
        mPresenter = PresenterV2()
        atPresenter =
            PublishAtPresenter().also { mPresenter!!.add(it) }
        topicPresenter =
            PublishTagPresenter(atPresenter)
        mPresenter!!.add(topicPresenter)
        // The presenters are created on the root content view and only then bound with the mention
        // list, the count subject and the duet mode 0.
        mPresenter!!.create(findViewById(android.R.id.content))
        mPresenter!!.bind(InjectParam("at_params", mAtParamsList),
            InjectParam("cnt_subject", realCntSubject),
            InjectParam("duet_mode", 0))

        mIvBack = findViewById(R.id.iv_back)
        mIvBack!!.setOnClickListener { finish() }

        mTvChains = findViewById(R.id.tv_chains)
        // videoType 10 shows the chain label with the current author's nickname. If there is no
        // author, the label is shown empty.
        if (mUploadInfo!!.videoType == 10) {
            val authorInfo =
                ServiceLocator.get(UserProfileProvider::class.java).getAuthor()
            mTvChains!!.text = getSingChainDetailText(authorInfo?.nickname)
            mTvChains!!.visibility = View.VISIBLE
        }
        mEtDesc = findViewById(R.id.et_desc)
        mEtDesc!!.getKSTextDisplayHandler()
            .setHighlightColorRes(R.color.hs_main_theme)
            .setTagBold(false)
            .setDisplayMode(6)
        val arr = ResourceUtils2.getResources(AppContextHolder.getAppContext())
            .getStringArray(R.array.publish_hint_array)
        // Picks a random hint from the resource array. nextInt throws if the array is empty.
        mEtDesc!!.hint = arr[Random().nextInt(arr.size)]
        mEtDesc!!.setText(mUploadInfo?.mIntroduction)

        // Focusing the description collapses and clears both suggestion lists so they cannot cover
        // it.
        mEtDesc!!.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus && view == mEtDesc) {
                    mRvSong?.visibility = View.GONE
                    mGroupSinger?.visibility = View.GONE
                    mSongAdapter?.clearData()
                    mSingerAdapter?.clearData()
                }
            }

        mIvCover = findViewById(R.id.iv_cover)
        mIvCover!!.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline is a square of side 2 × angle, whose corner radius is angle, placed
                // at the top-left corner. With a view height of 100, angle = (int)(100 × 1.414 /
                // 2) = 70. That gives a 140 × 140 rounded rect with radius 70, which clips the 100
                // × 100 cover.
                val angle =
                    ((view.height * Math.sqrt(2.0)) / 2).toInt().toFloat()
                outline.setRoundRect(0, 0, (angle.toInt() * 2), (angle.toInt() * 2), angle)
            }
        }
        mIvCover!!.clipToOutline = true
        mIvCover!!.bindFile(File(mUploadInfo!!.mCoverPath), 0, 0)
        mTvPublic = findViewById(R.id.tv_video_visibility)
        mTvPublic!!.text = if (mUploadInfo!!.mPublicFlag) "公开" else "私密"
        // Each choice in the sheet writes mPublicFlag and the label at once. The flag only reaches
        // the server when publish retries the task.
        findViewById<View>(R.id.fake_click_view)?.setOnClickListener {
            BottomSheetBuilder(this@PublishInfoEditActivity)
                .addItem(BottomSheetBuilder.ItemBuilder("公开").setListener {
                    mUploadInfo!!.mPublicFlag = true
                    mTvPublic!!.text = "公开"
                }.build())
                .addItem(BottomSheetBuilder.ItemBuilder("私密").setListener {
                    mUploadInfo!!.mPublicFlag = false
                    mTvPublic!!.text = "私密"
                }.build())
                .setCloseListener { }.create(this@PublishInfoEditActivity).show()
        }

        mTvPublish = findViewById(R.id.tv_publish)
        mTvPublish!!.setOnClickListener {
            // Publishing is refused when the effective length reported by the mention presenter
            // exceeds 100 or the description has more than 3 topics. Exactly 100 and exactly 3 are
            // allowed.
            if (atPresenter!!.effectiveLength > 100) {
                ToastUtil.showToast("内容最多输入100个字～")
                return@setOnClickListener
            }
            if (mEtDesc!!.getKSTextDisplayHandler().getTopicList().size > 3) {
                ToastUtil.showToast("最多可添加3个话题哦～")
                return@setOnClickListener
            }
            publish()
        }

        mGroupSongName = findViewById(R.id.ll_song_name)
        mGroupSingerName = findViewById(R.id.ll_singer_name)
        // Looked up by the same id as mEtSinger, so both fields refer to one view.
        mSplitSinger = findViewById(R.id.et_singer)
        mEtTitle = findViewById(R.id.et_title)
        mEtSinger = findViewById(R.id.et_singer)
        mRvSong = findViewById(R.id.common_recycler_list_song)
        mRvSinger = findViewById(R.id.common_recycler_list_singer)
        mGroupSinger = findViewById(R.id.ll_publish_recommend_singer)
        mTvRecommendSingerTitle = findViewById(R.id.tv_publish_recommend_singer_title)

        mMaskContainer = findViewById(R.id.container_mask)

        // Only videoType 3 shows the song and singer fields and hides the mask. Every other type
        // skips all title and singer wiring, although the suggestion lists below are still set up.
        if (mUploadInfo!!.videoType == 3) {
            mGroupSongName!!.visibility = View.VISIBLE
            mGroupSingerName!!.visibility = View.VISIBLE
            mSplitSinger!!.visibility = View.VISIBLE
            mMaskContainer!!.visibility = View.GONE
            mEtTitle!!.setText(musicName)
            mEtSinger!!.setText(mUploadInfo!!.mOriginalSinger)
            // RxTextView emits the current text first, so the prefilled musicName arrives, matches
            // and is skipped. Later edits enable publish only when the text is non-empty. An edit
            // fetches suggestions and clears musicId unless setSongText just filled the field. It
            // then rebuilds mTitle. Example: singer "Adele" with typed title "Hallo" stores "Hallo
            // - Adele". An empty title stores "".
            RxTextView.textChanges(mEtTitle!!)
                .debounce(200, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ charSequence ->
                    mTvPublish!!.isEnabled = charSequence.isNotEmpty()
                    if (musicName == charSequence.toString()) {
                        shouldFetchTitleSuggest = true
                        return@subscribe
                    }

                    val song = charSequence.toString()
                    if (shouldFetchTitleSuggest) {
                        getSuggestSong(song)
                        mUploadInfo!!.musicId = null
                    } else {
                        shouldFetchTitleSuggest = true
                    }
                    if (TextUtils.isEmpty(song)) {
                        mUploadInfo!!.mTitle = ""
                    } else {
                        if (TextUtils.isEmpty(mUploadInfo!!.mOriginalSinger)) {
                            mUploadInfo!!.mTitle = song
                        } else {
                            mUploadInfo!!.mTitle =
                                "$song - ${mUploadInfo!!.mOriginalSinger}"
                        }
                    }
                }, {})

            // The Done key hides the keyboard and collapses both lists, and consumes the action.
            // Other actions fall through to the default handling.
            mEtTitle!!.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(v)
                    return@OnEditorActionListener true
                }
                false
            })
            mEtTitle!!.onFocusChangeListener =
                View.OnFocusChangeListener { view, hasFocus -> if (!hasFocus) hideKeyboard(
                    mEtTitle!!) }

            // Mirrors the title subscription for the singer field. The typed singer becomes
            // mOriginalSinger, and mTitle is rebuilt from the title field. An empty singer leaves
            // the bare title, so "Hello" plus "" stores "Hello". Text equal to the stored singer
            // only resets the flag.
            RxTextView.textChanges(mEtSinger!!)
                .debounce(200, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ charSequence ->
                    if (mUploadInfo!!.mOriginalSinger == charSequence.toString()) {
                        shouldFetchSingerSuggest = true
                        return@subscribe
                    }
                    if (shouldFetchSingerSuggest) {
                        val singer = charSequence.toString()
                        getSuggestSinger(mEtTitle!!.text.toString(), singer)
                        mUploadInfo!!.musicId = null
                    } else {
                        shouldFetchSingerSuggest = true
                    }
                    mUploadInfo!!.mOriginalSinger = charSequence.toString()
                    if (TextUtils.isEmpty(mUploadInfo!!.mOriginalSinger)) {
                        mUploadInfo!!.mTitle = mEtTitle!!.text.toString()
                    } else {
                        mUploadInfo!!.mTitle =
                            "${mEtTitle!!.text}" + " - " + mUploadInfo!!.mOriginalSinger
                    }
                }, {})

            mEtSinger!!.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(v)
                    return@OnEditorActionListener true
                }
                false
            })
            // Focusing the singer field fetches singer suggestions at once for the current title
            // and singer. Losing focus collapses the lists.
            mEtSinger!!.onFocusChangeListener =
                View.OnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        getSuggestSinger(mEtTitle!!.text.toString(), mEtSinger!!.text.toString())
                    } else {
                        hideKeyboard(mEtSinger!!)
                    }
                }
        } else {
            // For other video types mTitle is never edited here, but publish still requires it to
            // be non-empty.
            mGroupSongName!!.visibility = View.GONE
            mGroupSingerName!!.visibility = View.GONE
            mSplitSinger!!.visibility = View.GONE
            mMaskContainer!!.visibility = View.VISIBLE
        }

        mRvSong!!.itemAnimator = null
        mRvSong!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Picking a song fills the title without triggering a fetch. An entry with an id also
        // fills the singer and sets musicId and mOriginalSinger. An entry without an id, such as
        // the placeholder built from the typed text, clears musicId. mTitle is rebuilt at once,
        // before the debounced subscribers run.
        mSongAdapter = SongSuggestionAdapter(this,
            OnRecyclerViewChildClickListener { view, data ->
                if (data != null) {
                    setSongText(data.name)
                    hideKeyboard(mEtTitle!!)
                    if (data.id != null && data.id.isNotEmpty()) {
                        setSingerText(data.singer)
                        mUploadInfo!!.musicId = data.id
                        mUploadInfo!!.mOriginalSinger = data.singer
                    } else {
                        mUploadInfo!!.musicId = null
                    }
                    if (TextUtils.isEmpty(mUploadInfo!!.mOriginalSinger)) {
                        mUploadInfo!!.mTitle = data.name
                    } else {
                        mUploadInfo!!.mTitle =
                            "${data.name}" + " - " + mUploadInfo!!.mOriginalSinger
                    }

                }
            })
        mSongAdapter!!.setDecider(ItemDecider())
        mRvSong!!.adapter = mSongAdapter
        mRvSinger!!.itemAnimator = null
        mRvSinger!!.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Picking a singer works the same way. An entry with an id also fills the title and sets
        // musicId. The picked singer always becomes mOriginalSinger, even when it is null for an
        // entry that carries only a name.
        mSingerAdapter = SongSuggestionAdapter(this,
            OnRecyclerViewChildClickListener { view, data ->
                if (data != null) {
                    setSingerText(data.singer)
                    hideKeyboard(mEtSinger)
                    if (data.id != null && data.id.isNotEmpty()) {
                        setSongText(data.name)
                        mUploadInfo!!.musicId = data.id
                    } else {
                        mUploadInfo!!.musicId = null
                    }
                    mUploadInfo!!.mOriginalSinger = data.singer
                    if (TextUtils.isEmpty(mUploadInfo!!.mOriginalSinger)) {
                        mUploadInfo!!.mTitle = mEtTitle!!.text.toString()
                    } else {
                        mUploadInfo!!.mTitle =
                            "${mEtTitle!!.text}" + " - " + mUploadInfo!!.mOriginalSinger
                    }
                }
                return@OnRecyclerViewChildClickListener
            })
        mSingerAdapter!!.setDecider(ItemDecider())
        mRvSinger!!.adapter = mSingerAdapter
    }

    /**
     * Null or empty input is ignored and the flag stays unchanged. The flag is cleared before
     * setText so that the resulting debounced change does not fetch again. The cursor is then
     * moved to the end of the text.
     */
    fun setSongText(song: String?) {
        if (song != null && song.isNotEmpty()) {
            shouldFetchTitleSuggest = false
            mEtTitle?.setText(song)
            if (mEtTitle != null) {
                mEtTitle?.setSelection(mEtTitle!!.text?.length ?: 0)
            }
        }
    }

    fun setSingerText(singer: String?) {
        if (singer != null && singer.isNotEmpty()) {
            shouldFetchSingerSuggest = false
            mEtSinger?.setText(singer)
            if (mEtSinger != null) {
                mEtSinger?.setSelection(mEtSinger!!.text?.length ?: 0)
            }
        }
    }

    /** The server's songs as the suggestion lists' model: id, name and singer. */
    private fun toSuggestions(found: List<com.kwai.hisense.framework.model.music.MusicInfo>): ArrayList<MusicInfo> =
        ArrayList(found.map { MusicInfo().also { m -> m.id = it.id; m.name = it.name; m.singer = it.singer } })

    /**
     * Returns the first entry with a non-empty id whose name and singer exactly match the two
     * fields, or null. Entries with a null id are skipped.
     */
    fun findCurrentSongAndSinger(musics: List<MusicInfo>?): MusicInfo? {
        if (musics != null) {
            for (musicInfo in musics) {
                if (musicInfo.id != null) {
                    if (!musicInfo.id.isNotEmpty() || musicInfo.name != mEtTitle!!.text.toString()) {
                        continue
                    }
                    if (musicInfo.singer == mEtSinger!!.text.toString()) {
                        return musicInfo
                    }
                }
            }
        }
        return null
    }

    /**
     * Finishes before setContentView when no UploadInfo was loaded, so no views are built and no
     * listener is registered in that case.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (mUploadInfo == null) {
            finish()
            return
        }
        setContentView(R.layout.activity_publish_info_edit)
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .autoDarkModeEnable(true)
            .init()
        initViews()
        UploadManagerImpl.getInstance().addListener(this)
    }

    override fun finish() {
        super.finish()
        // Slide-out animation that pairs with the slide-in used by start.
        overridePendingTransition(R.anim.push_bottom_no, R.anim.push_bottom_out)
    }

    /**
     * An empty keyword collapses the song list instead of querying. Any earlier song request is
     * disposed first, so only the latest keyword's response updates the list.
     */
    private fun getSuggestSong(keyWorld: String) {
        if (keyWorld.isEmpty()) {
            mRvSong?.visibility = View.GONE
            mSongAdapter?.clearData()
            return
        }
        RxUtils.disposeQuietly(disposableSong)
        val params = HashMap<String, Any>()
        params["name"] = keyWorld
        disposableSong =
            PublishDataClient.dataClient
                .searchMusic(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ musicResponse ->
                    if (!mEtTitle!!.hasFocus()) {
                        return@subscribe
                    }
                    if (musicResponse == null) {
                        return@subscribe
                    }
                    if (musicResponse.musics == null) {
                        return@subscribe
                    }
                    val musics = toSuggestions(musicResponse.musics)
                    getPossibleSongAndSinger(musics)
                    // No matches leave a single entry holding only the typed name, so the user can
                    // still confirm free text. Picking that entry clears musicId because it has no
                    // id.
                    if (musics.size == 0) {
                        val song = MusicInfo()
                        song.name = keyWorld
                        musics.add(song)
                    }

                    mRvSong?.visibility = View.VISIBLE
                    mSongAdapter?.setQuery(keyWorld)
                    mSongAdapter?.setData(musics)
                    val music = findCurrentSongAndSinger(musics)
                    if (music != null) {
                        mUploadInfo!!.musicId = music.id
                    }
                }, { t ->
                    t.printStackTrace()
                    if (!mEtTitle!!.hasFocus()) {
                        return@subscribe
                    }
                    val list = ArrayList<MusicInfo>()
                    val song = MusicInfo()
                    song.name = keyWorld
                    list.add(song)
                    mRvSong?.visibility = View.VISIBLE
                    mSongAdapter?.setQuery(keyWorld)
                    mSongAdapter?.setData(list)
                })
    }

    /**
     * Without a song name the singer list is collapsed and nothing is sent. The singer query
     * itself may be empty.
     */
    private fun getSuggestSinger(song: String, singer: String) {
        if (song.isEmpty()) {
            mGroupSinger?.visibility = View.GONE
            mSingerAdapter?.clearData()
            return
        }
        RxUtils.disposeQuietly(disposableSinger)
        val map: MutableMap<String, String> = HashMap()
        map["query"] = singer
        map["songName"] = song
        disposableSinger =
            PublishDataClient.dataClient
                .findCoverMusic(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ musicResponse ->
                    if (!mEtSinger!!.hasFocus()) {
                        return@subscribe
                    }
                    if (musicResponse == null) {
                        return@subscribe
                    }
                    if (musicResponse.musics == null) {
                        return@subscribe
                    }
                    val musics = toSuggestions(musicResponse.musics)
                    getPossibleSongAndSinger(musics)
                    mTvRecommendSingerTitle?.visibility = View.VISIBLE
                    // No matches give a single entry holding only the typed singer, and the
                    // recommendation heading is hidden because the list holds no real suggestion.
                    if (musics.size == 0) {
                        val song = MusicInfo()
                        song.singer = singer
                        musics.add(song)
                        mTvRecommendSingerTitle?.visibility = View.GONE
                    }

                    mGroupSinger?.visibility = View.VISIBLE
                    mSingerAdapter?.setQuery(singer)
                    mSingerAdapter?.setData(musics)
                    val music = findCurrentSongAndSinger(musics)
                    if (music != null) {
                        mUploadInfo!!.musicId = music.id
                    }
                }, { t ->
                    t.printStackTrace()
                    if (!mEtSinger!!.hasFocus()) {
                        return@subscribe
                    }
                    val list = ArrayList<MusicInfo>()
                    val song = MusicInfo()
                    song.singer = singer
                    list.add(song)
                    mTvRecommendSingerTitle?.visibility = View.GONE
                    mGroupSinger?.visibility = View.VISIBLE
                    mSingerAdapter?.setQuery(singer)
                    mSingerAdapter?.setData(list)
                })
    }

    /**
     * Collapses and clears both suggestion lists before hiding the keyboard, so every keyboard
     * dismissal on this screen also closes the lists.
     */
    private fun hideKeyboard(view: View?) {
        mRvSong?.visibility = View.GONE
        mGroupSinger?.visibility = View.GONE
        mSongAdapter?.clearData()
        mSingerAdapter?.clearData()
        UiStringUtils.hideKeyboard(view)
    }

    /**
     * Back first closes an open song list, then an open singer list. Only when neither is visible
     * does it leave the screen.
     */
    override fun onBackPressed() {
        if (mRvSong != null && mRvSong!!.visibility == View.VISIBLE) {
            mRvSong?.visibility = View.GONE
            mSongAdapter?.clearData()
            return
        } else if (mGroupSinger != null && mGroupSinger!!.visibility == View.VISIBLE) {
            mGroupSinger?.visibility = View.GONE
            mSingerAdapter?.clearData()
            return
        }
        super.onBackPressed()
    }

    /**
     * Stores the description text, then always overwrites userAtInfo. An empty span list becomes
     * "[]". An exception while building the array is swallowed, and the elements added before it
     * are stored.
     */
    private fun updateIntroduction() {
        mUploadInfo!!.mIntroduction = mEtDesc!!.text.toString()
        val arr = JSONArray()
        try {
            for (model in mAtParamsList) {
                val obj = JSONObject()
                obj.put("startIdx", model.startIndex)
                obj.put("endIdx", model.endIndex)
                obj.put("userId", model.tagItem.user.userId)
                arr.put(obj)
            }
        } catch (e: Exception) {
        }
        mUploadInfo!!.userAtInfo = arr.toString()
    }

    /**
     * Saving on every pause keeps description edits in UploadInfo even when the user leaves
     * without publishing.
     */
    override fun onPause() {
        super.onPause()
        updateIntroduction()
    }

    /**
     * Detaches the focus listeners, destroys the presenters and unregisters from the upload
     * manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        mEtDesc?.setOnFocusChangeListener(null)
        mEtSinger?.onFocusChangeListener = null
        mEtTitle?.onFocusChangeListener = null
        mPresenter?.destroy()
        UploadManagerImpl.getInstance().removeListener(this)
    }

    /**
     * Switches to the UI thread and reads the status from workInfo instead of the status argument.
     * FAILED only dismisses the dialog, leaving the user on the screen to retry. COMPLETE also
     * closes the screen. No work id comparison is made here.
     */
    override fun onStatusChanged(status: NoteUploader.Status?, workInfo: PostWorkInfo?) {
        ThreadUtils2.runOnUiThread(Runnable {
            when (workInfo!!.status) {
                NoteUploader.Status.FAILED -> dismissProgressDialog()
                NoteUploader.Status.COMPLETE -> {
                    dismissProgressDialog()
                    finish()
                }
                else -> {
                }
            }
        })
    }

    override fun onProgressChanged(progress: Float, workInfo: PostWorkInfo?) {}

    /**
     * Hands the started work and this activity to PostWorkUtils.registerPostWork.
     */
    override fun onUploadStart(workInfo: PostWorkInfo?) {
        PostWorkUtils.registerPostWork(this, workInfo)
    }

    /**
     * Repeated taps within the throttle interval are ignored, and an empty title shows a hint
     * instead of publishing. The description is saved before the task with the same work id is
     * retried. The outcome arrives through onStatusChanged.
     */
    private fun publish() {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        if (TextUtils.isEmpty(mUploadInfo!!.mTitle)) {
            ToastUtil.showToast(R.string.song_title_hint)
            return
        }
        updateIntroduction()
        showProgressDialog(false)
        UploadManagerImpl.getInstance().retryTask(mWorkId)
    }

    companion object {
        const val EXTRA_WORK_ID = "work_id"
        /**
         * Passes the work id that initData reads back, and plays the slide-in animation that
         * finish reverses.
         */
        fun start(activity: Activity, workId: String) {
            val intent = Intent(activity, PublishInfoEditActivity::class.java)
            intent.putExtra(EXTRA_WORK_ID, workId)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_no)
        }
    }
}
