/*
 * Launches the duet (KTV) prepare and load-resource screens, and keeps a one-entry bitmap cache.
 * startDuetPrepareIfLoggedIn and startDuetRecordFlow refuse to start while AppFeatureApi reports
 * recording. They then hand a launcher block to ContextTask.runIfNeeded, and start directly
 * through startDuetPrepareByMusicInfo or startDuetPrepareByMusicId only when it returns true.
 * Every prepare start checks RECORD_AUDIO first; without it, a permission dialog decides whether
 * the built Intent is ever started. Only startDuetRecordFlow runs checkStorageBeforeRecord, and
 * every method except clearCache first lets PatchProxy supply a replacement result.
 */
package feature.flags

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.text.TextUtils

import androidx.core.content.ContextCompat

import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.bridge6.ContextTask
import app.bridge6.UserProfileProvider
import app.fragments.PermissionRequester
import app.ktv.IxreNixView

import com.facebook.drawee.backends.pipeline.Fresco
import com.zalmevik.framework.common.model.editor.video_edit.model.SimpleEditUser
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.features.record.module.duet.loadresource.ui.KtvDuetLoadResourceActivity
import com.kwai.hisense.features.record.module.duet.prepare.ui.KtvDuetPrepareActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.imp.download.MusicCacheUtils

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import prepare.DuetPrepareBuilder
import app.dialog2.ValueCallback2
import service.ServiceLocator

/**
 * 合唱(KTV) 录制准备页的启动入口：
 * - 录音权限校验后启动 [KtvDuetPrepareActivity]；
 * - 录制前的存储空间检查；
 * - 按 key 缓存一份封面位图副本。
 */
object DuetRecordLauncher {

    /**
     * Mode and tab strings; nothing in this object reads them, so any meaning comes from the
     * screens that receive the extras.
     */
    const val MODE_DUET = "duet"
    const val MODE_AUDIO = "audio"
    const val MODE_VIDEO = "video"
    const val MODE_ALL = "all"

    /**
     * Boolean extra that startReRecord sets to true; the other start paths never set it.
     */
    const val KEY_RE_RECORD = "extra_re_record"

    /**
     * Extra keys written into the prepare Intent. The keys musicId, produceTaskId, follow_id,
     * from, backurl, ksMusicId and musicInfo are written as string literals instead, so a receiver
     * must read both forms.
     */
    const val EXTRA_DEFAULT_TAB = "extra_default_tab"
    const val EXTRA_DEFAULT_MODE = "extra_default_mode"
    const val EXTRA_ACTIVITY_ID = "extra_activity_id"
    const val EXTRA_TOPIC_ID = "extra_topic_id"
    const val EXTRA_STYLE_ID = "extra_style_id"
    const val EXTRA_EXP_STYLE_ID = "extra_exp_style_id"
    const val EXTRA_PUBLISH_DESC = "extra_publish_desc"
    const val EXTRA_EXTRA_INFO = "extra_extra_info"
    const val EXTRA_GUIDE_TIPS = "extra_guide_tips"
    const val EXTRA_FEED_BEGIN = "extra_feed_begin"
    const val EXTRA_FEED_END = "extra_feed_end"
    const val EXTRA_COIN_TASK_TOKEN = "coin_task_token"
    const val EXTRA_SHOW_RETURN_MAIN_SING_TAB = "showReturnMainSingTab"
    const val EXTRA_DUET_MODEL = "extra_duet_model"
    const val EXTRA_DUET_GROUPS = "extra_duet_groups"
    const val EXTRA_DUET_SOLMELIX_CHOICE = "extra_duet_solmelix_choice"
    const val EXTRA_DUET_EXTRA_INFO = "extra_duet_extra_info"
    const val EXTRA_VOICE_ACTING_MODE = "extra_voice_acting_mode"
    const val EXTRA_CID = "extra_cid"

    /**
     * Key half of the one-entry cache. It is set in cacheBitmap only after the copy is stored, and
     * cleared together with cachedBitmap in clearCache.
     */
    @JvmField
    var cachedBitmapKey: String? = null
    /**
     * Holds a private immutable copy made in cacheBitmap, never the caller's own Bitmap, so the
     * caller may recycle its original freely.
     */
    @JvmField
    var cachedBitmap: Bitmap? = null

    /**
     * Tests only RECORD_AUDIO through ContextCompat; every prepare path calls this before deciding
     * between a direct start and the permission dialog.
     */
    fun hasRecordAudioPermission(context: Context): Boolean {
        // A PatchProxy result other than the PatchProxyResult class marker is returned as the
        // answer, and the real permission check is skipped.
        val applyResult = PatchProxy.applyOneRefs(context, this, DuetRecordLauncher::class.java, "3")
        if (applyResult != PatchProxyResult::class.java) {
            return (applyResult as Boolean)
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Reopens the prepare page in re-record mode. It runs no recording, storage or permission
     * check, and a null context makes it a no-op.
     */
    fun startReRecord(context: Context?) {
        if (PatchProxy.applyVoidOneRefs(context, this, DuetRecordLauncher::class.java, "5")) return
        if (context == null) return
        val intent = Intent(context, KtvDuetPrepareActivity::class.java)
        intent.putExtra(KEY_RE_RECORD, true)
        // CLEAR_TOP lets an existing KtvDuetPrepareActivity instance in the task be reused, with
        // the activities above it removed. NEW_TASK lets a non-Activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Entry point that starts from a full MusicInfo. Unlike startDuetRecordFlow, it makes no
     * storage check.
     */
    fun startDuetPrepareIfLoggedIn(
        context: Context?,
        musicInfo: MusicInfo?,
        feedBegin: Long,
        feedEnd: Long,
        followId: String?,
        produceTaskId: String?,
        cid: String?
    ) {
        if (PatchProxy.isSupport(DuetRecordLauncher::class.java) && PatchProxy.applyVoid(arrayOf(context, musicInfo, feedBegin, feedEnd, followId, produceTaskId, cid), this, DuetRecordLauncher::class.java, "7")) return
        // A null context or musicInfo returns silently, with no toast and nothing started.
        if (musicInfo == null || context == null) {
            return
        }
        // Refuses with a toast while a production is being exported or recorded, before
        // runIfNeeded is consulted.
        if (ServiceLocator.get(AppFeatureApi::class.java).isRecording()) {
            ToastUtil.showToast(R.string.stop_produce_when_exporting)
            return
        }
        // The prepare page starts here only if runIfNeeded returns true. Otherwise only the block
        // handed to runIfNeeded can start it.
        if (ServiceLocator.get(ContextTask::class.java).runIfNeeded(context) {
                // The deferred path goes through the private wrapper so that it passes through its
                // own PatchProxy hook, id "17". The direct path below uses hook "8".
                launchDuetPrepareByMusicInfo(
                    context,
                    musicInfo,
                    feedBegin,
                    feedEnd,
                    followId,
                    produceTaskId,
                    cid
                )
            }) {
            startDuetPrepareByMusicInfo(context, musicInfo, feedBegin, feedEnd, followId, produceTaskId, cid)
        }
    }

    /**
     * Entry point keyed by a music id string, in this order: empty id, then storage, then the
     * recording check. An empty or null musicId returns before the storage dialog can appear.
     */
    fun startDuetRecordFlow(
        context: Context,
        musicId: String?,
        feedBegin: Long,
        feedEnd: Long,
        followId: String?,
        defaultTab: String?,
        defaultMode: String?,
        produceTaskId: String?,
        activityId: String?,
        topicId: Long,
        styleId: Int,
        publishDesc: String?,
        extraInfo: String?,
        from: String?,
        cid: String?
    ) {
        if (PatchProxy.isSupport(DuetRecordLauncher::class.java) && PatchProxy.applyVoid(arrayOf(context, musicId, feedBegin, feedEnd, followId, defaultTab, defaultMode, produceTaskId, activityId, topicId, styleId, publishDesc, extraInfo, from, cid), this, DuetRecordLauncher::class.java, "9")) return
        if (TextUtils.isEmpty(musicId)) {
            return
        }
        // A false result means the storage dialog has already been shown and the failure reported,
        // so this method just stops. A tight but not critical storage state still returns true and
        // continues.
        if (!checkStorageBeforeRecord(context)) {
            return
        }
        if (ServiceLocator.get(AppFeatureApi::class.java).isRecording()) {
            ToastUtil.showToast(R.string.stop_produce_when_exporting)
            return
        }
        // The block given to runIfNeeded takes the same launch path. The direct start below runs only
        // when runIfNeeded returns true.
        if (ServiceLocator.get(ContextTask::class.java).runIfNeeded(context) {
                // Wrapper with its own patch id, "19", handed to runIfNeeded; it ends in the same
                // startDuetPrepareByMusicId call as the direct path.
                launchDuetPrepareByMusicId(
                    context,
                    musicId,
                    feedBegin,
                    feedEnd,
                    followId,
                    defaultTab,
                    defaultMode,
                    produceTaskId,
                    activityId,
                    topicId,
                    styleId,
                    publishDesc,
                    extraInfo,
                    from,
                    cid
                )
            }) {
            startDuetPrepareByMusicId(context, musicId, feedBegin, feedEnd, followId, defaultTab, defaultMode, produceTaskId, activityId, topicId, styleId, publishDesc, extraInfo, from, cid)
        }
    }

    /**
     * Exists only as the runIfNeeded callback for startDuetPrepareIfLoggedIn. It forwards
     * unchanged to startDuetPrepareByMusicInfo and then signals PatchProxy.onMethodExit.
     */
    private fun launchDuetPrepareByMusicInfo(
        context: Context,
        musicInfo: MusicInfo?,
        feedBegin: Long,
        feedEnd: Long,
        followId: String?,
        produceTaskId: String?,
        cid: String?
    ) {
        // Here the hook runs only when isSupport2 is true. A non-marker result ends the call
        // before the forward.
        if (PatchProxy.isSupport2(DuetRecordLauncher::class.java)) {
            val applyResult = PatchProxy.apply(arrayOf(context, musicInfo, feedBegin, feedEnd, followId, produceTaskId, cid), null, DuetRecordLauncher::class.java, "17")
            if (applyResult != PatchProxyResult::class.java) {
                return applyResult as Unit
            }
        }
        startDuetPrepareByMusicInfo(
            context,
            musicInfo,
            feedBegin,
            feedEnd,
            followId,
            produceTaskId,
            cid
        )
        PatchProxy.onMethodExit(DuetRecordLauncher::class.java, "17")
    }

    /**
     * Callback counterpart for startDuetRecordFlow. It repeats none of the caller's empty-id,
     * storage or recording checks, since those already ran before runIfNeeded.
     */
    private fun launchDuetPrepareByMusicId(
        context: Context,
        musicId: String?,
        feedBegin: Long,
        feedEnd: Long,
        followId: String?,
        defaultTab: String?,
        defaultMode: String?,
        produceTaskId: String?,
        activityId: String?,
        topicId: Long,
        styleId: Int,
        publishDesc: String?,
        extraInfo: String?,
        from: String?,
        cid: String?
    ) {
        if (PatchProxy.isSupport2(DuetRecordLauncher::class.java)) {
            val applyResult = PatchProxy.apply(arrayOf(context, musicId, feedBegin, feedEnd, followId, defaultTab, defaultMode, produceTaskId, activityId, topicId, styleId, publishDesc, extraInfo, from, cid), null, DuetRecordLauncher::class.java, "19")
            if (applyResult != PatchProxyResult::class.java) {
                return applyResult as Unit
            }
        }
        startDuetPrepareByMusicId(
            context,
            musicId,
            feedBegin,
            feedEnd,
            followId,
            defaultTab,
            defaultMode,
            produceTaskId,
            activityId,
            topicId,
            styleId,
            publishDesc,
            extraInfo,
            from,
            cid
        )
        PatchProxy.onMethodExit(DuetRecordLauncher::class.java, "19")
    }

    /**
     * Builder-based entry that checks recording before the empty musicId test, the reverse of
     * startDuetRecordFlow. It runs no storage check and does not use runIfNeeded.
     */
    fun startDuetPrepare(builder: DuetPrepareBuilder, callback: ValueCallback2<Boolean>?) {
        if (PatchProxy.applyVoidTwoRefs(builder, callback, this, DuetRecordLauncher::class.java, "4")) return
        if (ServiceLocator.get(AppFeatureApi::class.java).isRecording()) {
            ToastUtil.showToast(R.string.stop_produce_when_exporting)
            return
        }
        // An empty builder.musicId returns without calling the callback, so a caller waiting on it
        // gets no answer.
        if (TextUtils.isEmpty(builder.musicId)) {
            return
        }
        // Read from the user profile config with a default of false. The extra is only added when
        // the flag is on, so a receiver sees it as absent rather than as false.
        val voiceActingMode = ServiceLocator.get(UserProfileProvider::class.java).getConfig("enableVoiceActingWorkFlow", false)
        val intent = Intent(builder.context, KtvDuetPrepareActivity::class.java)
        intent.putExtra("musicId", builder.musicId)
        if (voiceActingMode) {
            intent.putExtra(EXTRA_VOICE_ACTING_MODE, true)
        }
        // produceTaskId, the feed range and backurl are always written, even when null. The string
        // fields below are written only when non-empty.
        intent.putExtra("produceTaskId", builder.produceTaskId)
        intent.putExtra(EXTRA_FEED_BEGIN, builder.feedBegin)
        intent.putExtra(EXTRA_FEED_END, builder.feedEnd)
        intent.putExtra("backurl", builder.backUrl)
        if (!TextUtils.isEmpty(builder.ksMusicId)) {
            intent.putExtra("ksMusicId", builder.ksMusicId)
        }
        if (!TextUtils.isEmpty(builder.followId)) {
            intent.putExtra("follow_id", builder.followId)
        }
        if (!TextUtils.isEmpty(builder.defaultTab)) {
            intent.putExtra(EXTRA_DEFAULT_TAB, builder.defaultTab)
        }
        if (!TextUtils.isEmpty(builder.defaultMode)) {
            intent.putExtra(EXTRA_DEFAULT_MODE, builder.defaultMode)
        }
        if (!TextUtils.isEmpty(builder.activityId)) {
            intent.putExtra(EXTRA_ACTIVITY_ID, builder.activityId)
        }
        // Only positive ids are written. For example, topicId 0 leaves EXTRA_TOPIC_ID out, so the
        // receiver falls back to its own default rather than reading 0.
        val topicId = builder.topicId
        if (topicId > 0) {
            intent.putExtra(EXTRA_TOPIC_ID, topicId)
        }
        val styleId = builder.styleId
        if (styleId > 0) {
            intent.putExtra(EXTRA_STYLE_ID, styleId)
        }
        if (!TextUtils.isEmpty(builder.publishDesc)) {
            intent.putExtra(EXTRA_PUBLISH_DESC, builder.publishDesc)
        }
        if (!TextUtils.isEmpty(builder.extraInfo)) {
            intent.putExtra(EXTRA_EXTRA_INFO, builder.extraInfo)
        }
        if (!TextUtils.isEmpty(builder.guideTips)) {
            intent.putExtra(EXTRA_GUIDE_TIPS, builder.guideTips)
        }
        if (!TextUtils.isEmpty(builder.from)) {
            intent.putExtra("from", builder.from)
        }
        if (!TextUtils.isEmpty(builder.coinTaskToken)) {
            intent.putExtra(EXTRA_COIN_TASK_TOKEN, builder.coinTaskToken)
        }
        // A null showReturnMainSingTab adds no extra; true and false are both passed through.
        val showReturnMainSingTab: Boolean? = builder.showReturnMainSingTab
        if (showReturnMainSingTab != null) {
            intent.putExtra(EXTRA_SHOW_RETURN_MAIN_SING_TAB, showReturnMainSingTab)
        }
        // cid is written even when null, unlike the optional fields above.
        intent.putExtra(EXTRA_CID, builder.cid)
        // With permission already granted, the callback hears true before startActivity is called.
        if (hasRecordAudioPermission(builder.context)) {
            callback?.accept(true)
            builder.context.startActivity(intent)
            return
        }
        // Without permission, builder.context must be a BaseActivity for this cast. The first
        // handler reports false to the callback; the second passes the grant result on to
        // handlePermissionResult along with the already-built Intent.
        PermissionRequester.showPermissionDialogChecked(
            arrayOf(Manifest.permission.RECORD_AUDIO),
            builder.context as BaseActivity,
            "权限申请",
            "",
            false,
            { notifyPermissionDenied(callback) },
            { granted -> handlePermissionResult(callback, builder, intent, granted) }
        )
    }

    /**
     * Puts the MusicInfo itself into the Intent and adds follow_id only when non-empty. It does
     * not check musicInfo for null, so public callers besides startDuetPrepareIfLoggedIn may pass
     * one through.
     */
    fun startDuetPrepareByMusicInfo(
        context: Context,
        musicInfo: MusicInfo?,
        feedBegin: Long,
        feedEnd: Long,
        followId: String?,
        produceTaskId: String?,
        cid: String?
    ) {
        if (PatchProxy.isSupport(DuetRecordLauncher::class.java) && PatchProxy.applyVoid(arrayOf(context, musicInfo, feedBegin, feedEnd, followId, produceTaskId, cid), this, DuetRecordLauncher::class.java, "8")) return
        val intent = Intent(context, KtvDuetPrepareActivity::class.java)
        intent.putExtra("musicInfo", musicInfo)
        intent.putExtra(EXTRA_FEED_BEGIN, feedBegin)
        intent.putExtra(EXTRA_FEED_END, feedEnd)
        intent.putExtra("produceTaskId", produceTaskId)
        intent.putExtra(EXTRA_CID, cid)
        if (!TextUtils.isEmpty(followId)) {
            intent.putExtra("follow_id", followId)
        }
        // Starts directly when permission is held. Otherwise context must be a BaseActivity, and
        // the Intent is started only if the dialog reports a grant.
        if (hasRecordAudioPermission(context)) {
            context.startActivity(intent)
            return
        }
        PermissionRequester.showPermissionDialog(
            arrayOf(Manifest.permission.RECORD_AUDIO),
            context as BaseActivity
        ) { granted -> startPrepareIfPermittedByInfo(context, intent, granted) }
    }

    /**
     * Direct builder of the music-id prepare Intent. It applies the same empty and positive-value
     * filters as startDuetPrepare but has no guide tips, coin token, voice acting or return-tab
     * extras.
     */
    fun startDuetPrepareByMusicId(
        context: Context,
        musicId: String?,
        feedBegin: Long,
        feedEnd: Long,
        followId: String?,
        defaultTab: String?,
        defaultMode: String?,
        produceTaskId: String?,
        activityId: String?,
        topicId: Long,
        styleId: Int,
        publishDesc: String?,
        extraInfo: String?,
        from: String?,
        cid: String?
    ) {
        // PatchProxy hook "10"; a handled call returns before any Intent is built.
        if (PatchProxy.isSupport(DuetRecordLauncher::class.java) && PatchProxy.applyVoid(arrayOf(context, musicId, feedBegin, feedEnd, followId, defaultTab, defaultMode, produceTaskId, activityId, topicId, styleId, publishDesc, extraInfo, from, cid), this, DuetRecordLauncher::class.java, "10")) return
        val intent = Intent(context, KtvDuetPrepareActivity::class.java)
        intent.putExtra("musicId", musicId)
        intent.putExtra("produceTaskId", produceTaskId)
        intent.putExtra(EXTRA_FEED_BEGIN, feedBegin)
        intent.putExtra(EXTRA_FEED_END, feedEnd)
        intent.putExtra(EXTRA_CID, cid)
        if (!TextUtils.isEmpty(followId)) {
            intent.putExtra("follow_id", followId)
        }
        if (!TextUtils.isEmpty(defaultTab)) {
            intent.putExtra(EXTRA_DEFAULT_TAB, defaultTab)
        }
        if (!TextUtils.isEmpty(defaultMode)) {
            intent.putExtra(EXTRA_DEFAULT_MODE, defaultMode)
        }
        if (!TextUtils.isEmpty(activityId)) {
            intent.putExtra(EXTRA_ACTIVITY_ID, activityId)
        }
        // Zero or negative topicId and styleId are left out rather than sent, matching
        // startDuetPrepare.
        if (topicId > 0) {
            intent.putExtra(EXTRA_TOPIC_ID, topicId)
        }
        if (styleId > 0) {
            intent.putExtra(EXTRA_STYLE_ID, styleId)
        }
        if (!TextUtils.isEmpty(publishDesc)) {
            intent.putExtra(EXTRA_PUBLISH_DESC, publishDesc)
        }
        if (!TextUtils.isEmpty(extraInfo)) {
            intent.putExtra(EXTRA_EXTRA_INFO, extraInfo)
        }
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra("from", from)
        }
        // No callback exists on this path, so a denied permission ends the flow silently.
        if (hasRecordAudioPermission(context)) {
            context.startActivity(intent)
            return
        }
        PermissionRequester.showPermissionDialog(
            arrayOf(Manifest.permission.RECORD_AUDIO),
            context as BaseActivity
        ) { granted -> startPrepareIfPermittedById(context, intent, granted) }
    }

    /**
     * Handler for the denial branch of showPermissionDialogChecked; a null callback makes it a
     * no-op apart from the patch hooks.
     */
    private fun notifyPermissionDenied(callback: ValueCallback2<Boolean>?) {
        val applyResult = PatchProxy.applyOneRefsWithListener(callback, null, DuetRecordLauncher::class.java, "12")
        if (applyResult != PatchProxyResult::class.java) {
            return applyResult as Unit
        }
        callback?.accept(false)
        PatchProxy.onMethodExit(DuetRecordLauncher::class.java, "12")
    }

    /**
     * Reports the dialog result to the callback first, then starts the prepare page only on a
     * grant. A denial through this path therefore yields false without any start.
     */
    private fun handlePermissionResult(
        callback: ValueCallback2<Boolean>?,
        builder: DuetPrepareBuilder,
        intent: Intent,
        permissionGranted: Boolean
    ) {
        if (PatchProxy.isSupport2(DuetRecordLauncher::class.java)) {
            val applyResult = PatchProxy.applyFourRefsWithListener(callback, builder, intent, permissionGranted, null, DuetRecordLauncher::class.java, "13")
            if (applyResult != PatchProxyResult::class.java) {
                return applyResult as Unit
            }
        }
        callback?.accept(permissionGranted)
        if (permissionGranted) {
            builder.context.startActivity(intent)
        }
        PatchProxy.onMethodExit(DuetRecordLauncher::class.java, "13")
    }

    /**
     * Dialog result handler for startDuetPrepareByMusicId. It differs from
     * startPrepareIfPermittedByInfo only in its patch id, "20" versus "18".
     */
    private fun startPrepareIfPermittedById(context: Context, intent: Intent, permissionGranted: Boolean) {
        if (PatchProxy.isSupport2(DuetRecordLauncher::class.java)) {
            val applyResult = PatchProxy.applyThreeRefsWithListener(context, intent, permissionGranted, null, DuetRecordLauncher::class.java, "20")
            if (applyResult != PatchProxyResult::class.java) {
                return applyResult as Unit
            }
        }
        // Casts the context to BaseActivity again, which holds because showPermissionDialog was
        // only reached after the same cast.
        if (permissionGranted) {
            (context as BaseActivity).startActivity(intent)
        }
        PatchProxy.onMethodExit(DuetRecordLauncher::class.java, "20")
    }

    /**
     * Dialog result handler for startDuetPrepareByMusicInfo; a false result drops the Intent.
     */
    private fun startPrepareIfPermittedByInfo(context: Context, intent: Intent, permissionGranted: Boolean) {
        if (PatchProxy.isSupport2(DuetRecordLauncher::class.java)) {
            val applyResult = PatchProxy.applyThreeRefsWithListener(context, intent, permissionGranted, null, DuetRecordLauncher::class.java, "18")
            if (applyResult != PatchProxyResult::class.java) {
                return applyResult as Unit
            }
        }
        if (permissionGranted) {
            (context as BaseActivity).startActivity(intent)
        }
        PatchProxy.onMethodExit(DuetRecordLauncher::class.java, "18")
    }

    /**
     * Opens KtvDuetLoadResourceActivity instead of the prepare page. segment, lyricMode,
     * chorusData and callback default to null, 0, null and null, and no permission or storage
     * check runs here.
     */
    fun launchDuetLoadResource(user: SimpleEditUser?, musicId: String, itemId: String, taskId: String, segment: String? = null, lyricMode: Int = 0, chorusData: String? = null, callback: ValueCallback2<Boolean>? = null) {
        if (PatchProxy.isSupport(DuetRecordLauncher::class.java) && PatchProxy.applyVoid(arrayOf(user, musicId, itemId, taskId, segment, lyricMode, chorusData, callback), this, DuetRecordLauncher::class.java, "11")) return
        if (ServiceLocator.get(AppFeatureApi::class.java).isRecording()) {
            ToastUtil.showToast(R.string.stop_produce_when_exporting)
            return
        }
        // IxreNixView is marked as recording before the launch, and only after the AppFeatureApi
        // check passes.
        ServiceLocator.get(IxreNixView::class.java).setRecording(true)
        KtvDuetLoadResourceActivity.launch(user, musicId, itemId, taskId, segment, lyricMode, chorusData, callback)
    }

    /**
     * Stores one bitmap under one key. A new key replaces the previous entry, so after caching "a"
     * and then "b", getCachedBitmap("a") returns null.
     */
    fun cacheBitmap(key: String?, bitmap: Bitmap?) {
        if (PatchProxy.applyVoidTwoRefs(key, bitmap, this, DuetRecordLauncher::class.java, "1")) return
        // A null or empty key, a null bitmap, or an already recycled bitmap leaves the current
        // entry untouched.
        if (key == null || key.length == 0 || bitmap == null || bitmap.isRecycled) {
            return
        }
        // Skips the copy only when both key and instance match; the identity test means an
        // equal-looking but different Bitmap under the same key is copied again.
        if (cachedBitmapKey == key && cachedBitmap === bitmap) {
            return
        }
        // A bitmap whose config is null is copied as ARGB_8888. The copy is immutable (false), so
        // holders of the cached instance cannot draw into it.
        val copyConfig = if (bitmap.config != null) bitmap.config else Bitmap.Config.ARGB_8888
        cachedBitmap = bitmap.copy(copyConfig, false)
        cachedBitmapKey = key
    }

    /**
     * Returns the shared cached instance, not a fresh copy; if a caller recycles it, later lookups
     * for the same key return null.
     */
    fun getCachedBitmap(key: String?): Bitmap? {
        val applyResult = PatchProxy.applyOneRefs(key, this, DuetRecordLauncher::class.java, "2")
        if (applyResult != PatchProxyResult::class.java) {
            return applyResult as Bitmap?
        }
        // Null comes back for an empty key, a key that does not match the stored one, or a missing
        // or recycled bitmap.
        return if ((key == null || key.length == 0)) {
            null
        } else if ((cachedBitmapKey != key)) {
            null
        } else if ((cachedBitmap == null || (cachedBitmap == null || cachedBitmap!!.isRecycled))) {
            null
        } else cachedBitmap
    }

    /**
     * Drops both references without recycling the bitmap, and it has no PatchProxy hook.
     */
    fun clearCache() {
        cachedBitmap = null
        cachedBitmapKey = null
    }

    /**
     * 录制前检查存储空间：严重不足时弹窗提示并拦截录制；
     * 空间紧张时仅提示，并在后台清理图片缓存后继续。
     */
    fun checkStorageBeforeRecord(context: Context?): Boolean {
        val applyResult = PatchProxy.applyOneRefs(context, this, DuetRecordLauncher::class.java, "6")
        if (applyResult != PatchProxyResult::class.java) {
            return (applyResult as Boolean)
        }
        // The low-storage check runs first. When both conditions hold, only this blocking branch
        // runs, the dialog's button just dismisses it, and error_code 1 is reported with the
        // free-size figure.
        if (MusicCacheUtils.isStorageLow()) {
            AlertDialog.Builder(context).setTitle("警告⚠️").setMessage("存储空间严重不足无法继续录制，请您清理内存").setPositiveButton("我知道了", DialogInterface.OnClickListener { _, _ -> }).create().show()
            val clickExtFields: MutableMap<String?, String?> = HashMap<String?, String?>()
            clickExtFields.put("error_code", "1")
            clickExtFields.put("sd_card_size", MusicCacheUtils.getSdcardSizeMb().toString())
            KanasReporter.reportCustomStatWithMap("KTV_START_RECORD_FAIL", clickExtFields, false)
            return false
        }
        // Tight storage only warns and reports error_code 2, then lets recording continue. The
        // method returns true at once without waiting for the cleanup below.
        if (MusicCacheUtils.isStorageTight()) {
            ToastUtil.showToast("存储空间不足，请您清理内存")
            val clickExtFields: MutableMap<String?, String?> = HashMap<String?, String?>()
            clickExtFields.put("error_code", "2")
            clickExtFields.put("sd_card_size", MusicCacheUtils.getSdcardSizeMb().toString())
            KanasReporter.reportCustomStatWithMap("KTV_START_RECORD_FAIL", clickExtFields, false)
            // Clears the Fresco memory and disk caches and the app cache files on RxJava's
            // single-thread scheduler, delivering on the main thread. Both the result and any
            // error are ignored by the empty subscribe handlers.
            Observable.create(ObservableOnSubscribe<Boolean?> { event ->
                if (PatchProxy.applyVoidOneRefsWithListener(event, null, DuetRecordLauncher::class.java, "14")) return@ObservableOnSubscribe
                Fresco.getImagePipeline().clearCaches()
                ServiceLocator.get(AppFeatureApi::class.java).clearCacheFiles()
                event.onNext(true)
                event.onComplete()
                PatchProxy.onMethodExit(DuetRecordLauncher::class.java, "14")
            }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe({ }, { })
        }
        return true
    }

    /**
     * Tab name strings, likely values for EXTRA_DEFAULT_TAB, though nothing in this object writes
     * them.
     */
    const val TAB_SOLITAIRE: String = "solitaire"
    const val TAB_HOT: String = "hot"
    const val TAB_SELECT: String = "select"
}
