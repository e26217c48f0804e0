/*
 * Starts the KTV prepare flow from several entry points: a MusicInfo object, a music id with
 * optional extras, a ShowBuilder, a re-record request, or the duet resource loader. Each public
 * show path refuses to start while an export is running, then builds an Intent whose target
 * activity depends on the user's "enableSolmelix" flag. The music-id and MusicInfo paths first let
 * DuetRtcListener.checkBeforeStart decide whether to launch now or hand the launch to it as a
 * callback. Launching ends in a RECORD_AUDIO check that either starts the activity at once or asks
 * for the permission and starts only when it is granted. checkSdcard is run first by the
 * checkAndShow variants to block or warn on low storage.
 */
package com.kwai.hisense.features.record.common.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.zalmevik.framework.common.model.editor.video_edit.model.SimpleEditUser
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.PermissionUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.features.record.module.duet.loadresource.ui.KtvDuetLoadResourceActivity
import com.kwai.hisense.features.record.module.duet.prepare.ui.KtvDuetPrepareActivity
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.imp.download.AudioEffectItem
import com.kwai.sun.hisense.ui.record.KtvPrepareActivity
import g2.ResultCallback
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.cache.CacheManager
import mk.DuetSettings
import service.ServiceLocator
import com.zalmevik.base.tracker.page.Analytics
import uk.DuetRtcListener
import uk.ErrorReporter
import uk.UserService2
import zd0.ShowBuilder
import java.util.HashMap

/**
 * Builds and launches the KTV prepare screens. Every launch path checks the "enableSolmelix" flag to
 * choose between the duet and the plain prepare activity, and needs RECORD_AUDIO before it starts.
 */
object KtvPreparePagerHelper {

    /**
     * Intent extra keys read by the prepare activities; the launch methods below also write some
     * extras under literal keys such as "musicId", "produceTaskId", "follow_id", "from" and
     * "backurl", so a receiver must use those exact strings.
     */
    const val extraReRecord = "extra_re_record"
    const val extraDefaultTab = "extra_default_tab"
    const val extraDefaultMode = "extra_default_mode" // video/audio 默认模式
    const val extraActivityId = "extra_activity_id"
    const val extraTopicId = "extra_topic_id"
    const val extraStyleId = "extra_style_id"
    const val extraPublishDesc = "extra_publish_desc"
    const val extraExtraInfo = "extra_extra_info"
    const val extraGuideTips = "extra_guide_tips"
    const val extraFeedBegin = "extra_feed_begin"
    const val extraFeedEnd = "extra_feed_end"
    const val coinTaskToken = "coin_task_token"

    /**
     * Written only when ShowBuilder.returnMainSingTab is non-null, so an absent extra and false
     * are distinct to the receiver.
     */
    const val showReturnMainSingTab = "showReturnMainSingTab"

    const val extraDuetModel = "extra_duet_model"
    const val extraDuetGroups = "extra_duet_groups"
    const val extraDuetSolmelixChoice = "extra_duet_solmelix_choice"

    const val extraDuetExtraInfo = "extra_duet_extra_info"

    /**
     * Values meant for extraDefaultTab; the launch methods pass whatever tab string they get and
     * skip only empty ones.
     */
    const val solitaireTab = "solitaire"
    const val hotTab = "hot"
    const val selectTab = "select"
    const val allTab = "all"
    const val duetTab = "duet"

    /**
     * Values meant for extraDefaultMode, passed through unchecked like the tab values.
     */
    const val audioMode = "audio"
    const val videoMode = "video"

    /**
     * Only reports the current grant state; it never asks the user, so callers must request the
     * permission themselves when this is false.
     */
    fun hasRecordAudioPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Unlike the show paths, this one skips the export check and the RECORD_AUDIO check and starts
     * the activity directly.
     */
    fun startReRecord(context: Context?) {
        if (context == null) {
            return
        }
        // The same flag is read fresh on every launch, so a change takes effect on the next Intent
        // built.
        val enableSolmelix = ServiceLocator.getService(UserService2::class.java)
            .getBoolean("enableSolmelix", false)
        val intent = Intent(
            context,
            if (enableSolmelix) {
                KtvDuetPrepareActivity::class.java
            } else KtvPrepareActivity::class.java
        )
        intent.putExtra(extraReRecord, true)
        // CLEAR_TOP brings back an existing prepare activity and drops the ones above it; NEW_TASK
        // is needed because Android requires it when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Returns false only when storage is critically low; plain low storage still returns true
     * after warning, reporting and starting a background cache clear.
     */
    fun checkSdcard(context: Context): Boolean {
        if (AudioEffectItem.isStorageCriticallyLow()) {
            // Critical case: a blocking dialog plus a KTV_START_RECORD_FAIL report with error_code
            // "1" and the current card size, then the launch is refused.
            AlertDialog.Builder(context).setTitle("警告⚠️")
                .setMessage("存储空间严重不足无法继续录制，请您清理内存")
                .setPositiveButton("我知道了") { _, _ -> }.create().show()
            //客户端上报
            val params = HashMap<String, String>()
            params["error_code"] = "1"
            params["sd_card_size"] = "${AudioEffectItem.getSdCardSize()}"
            Analytics.reportEvent(
                "KTV_START_RECORD_FAIL", params,
                false
            )
            return false
        }
        // Checked after the critical test, so this branch only handles storage that is low but not
        // critically low, reported with error_code "2".
        if (AudioEffectItem.isStorageLow()) {
            ToastUtil.showToast("存储空间不足，请您清理内存")
            //客户端上报
            val params = HashMap<String, String>()
            params["error_code"] = "2"
            params["sd_card_size"] = "${AudioEffectItem.getSdCardSize()}"
            Analytics.reportEvent(
                "KTV_START_RECORD_FAIL", params,
                false
            )
            // Clears the cache on the single-thread scheduler so the caller is not blocked; the
            // result and any error are consumed by empty handlers, and recording proceeds without
            // waiting for the clear.
            Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
                CacheManager.getInstance().clearCache()
                ServiceLocator.getService(ErrorReporter::class.java)
                    .setCacheValid(false)
                emitter.onNext(true)
                emitter.onComplete()
            }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {}, Consumer {})
        }
        return true
    }

    /**
     * Null context is ignored; otherwise the storage check gates the launch, and no follow id is
     * passed on.
     */
    fun checkAndShow(
        context: Context?, musicInfo: MusicInfo?, feedBegin: Long,
        feedEnd: Long, produceTaskId: String?
    ) {
        if (context == null) {
            return
        }
        if (checkSdcard(context)) {
            show(context, musicInfo, feedBegin, feedEnd, null, produceTaskId)
        }
    }

    fun show(
        context: Context?,
        musicInfo: MusicInfo?,
        feedBegin: Long,
        feedEnd: Long,
        followWorkId: String?,
        produceTaskId: String?
    ) {
        // A null musicInfo stops the launch silently, with no toast.
        if (musicInfo == null || context == null) {
            return
        }
        // While an export runs, every launch is refused with a toast.
        if (ServiceLocator.getService(ErrorReporter::class.java).isExporting()) {
            ToastUtil.showToast(R.string.stop_produce_when_exporting)
            return
        }

        // The lambda is given to checkBeforeStart so it can start the activity later; a true
        // result means starting now is allowed, so the activity is started here directly.
        if (ServiceLocator.getService(DuetRtcListener::class.java).checkBeforeStart(context) {
                startActivity(context, musicInfo, feedBegin, feedEnd, followWorkId, produceTaskId)
            }) {
            startActivity(context, musicInfo, feedBegin, feedEnd, followWorkId, produceTaskId)
        }
    }

    /**
     * An empty or null musicId returns before the context or storage checks run.
     */
    fun checkAndShowByMusicId(
        context: Context?, musicId: String?, feedBegin: Long, feedEnd: Long,
        followWorkId: String?, tab: String?, mode: String?, produceTaskId: String?
    ) {
        if (TextUtils.isEmpty(musicId)) {
            return
        }
        if (context == null) {
            return
        }
        if (checkSdcard(context)) {
            // Passes null activityId, topicId 0 and styleId 0; the later checks skip empty strings
            // and non-positive ids, so none of those extras are written.
            show(
                context, musicId, feedBegin, feedEnd, followWorkId, tab, mode, produceTaskId,
                null, 0L, 0, null, null, null
            )
        }
    }

    /**
     * Same gate order as the MusicInfo overload: empty musicId, then export, then
     * checkBeforeStart; the storage check is left to callers.
     */
    fun show(
        context: Context,
        musicId: String?,
        feedBegin: Long,
        feedEnd: Long,
        followWorkId: String?,
        tab: String?,
        mode: String?,
        produceTaskId: String?,
        activityId: String?,
        topicId: Long,
        styleId: Int,
        publishDesc: String?,
        extraInfo: String?,
        from: String?
    ) {
        if (TextUtils.isEmpty(musicId)) {
            return
        }
        if (ServiceLocator.getService(ErrorReporter::class.java).isExporting()) {
            ToastUtil.showToast(R.string.stop_produce_when_exporting)
            return
        }
        if (ServiceLocator.getService(DuetRtcListener::class.java).checkBeforeStart(context) {
                startActivity(
                    context, musicId, feedBegin, feedEnd, followWorkId, tab,
                    mode, produceTaskId, activityId, topicId, styleId, publishDesc, extraInfo, from
                )
            }) {
            startActivity(
                context, musicId, feedBegin, feedEnd, followWorkId, tab,
                mode, produceTaskId, activityId, topicId, styleId, publishDesc, extraInfo, from
            )
        }
    }

    /**
     * Checks export before the musicId, so a toast appears even for an empty musicId while
     * exporting; in both cases action is never called.
     */
    fun showUseBuilder(builder: ShowBuilder, action: ResultCallback<Boolean>?) {
        if (ServiceLocator.getService(ErrorReporter::class.java).isExporting()) {
            ToastUtil.showToast(R.string.stop_produce_when_exporting)
            return
        }
        if (TextUtils.isEmpty(builder.musicId)) {
            return
        }

        // Each optional builder field is added only when non-empty, or, for topicId and styleId,
        // only when greater than 0; for example topicId 12 is written, while topicId 0 leaves the
        // extra absent.
        var intent =
            Intent(
                builder.context,
                if (ServiceLocator.getService(UserService2::class.java)
                        .getBoolean("enableSolmelix", false)
                ) {
                    KtvDuetPrepareActivity::class.java
                } else KtvPrepareActivity::class.java
            )
        // musicId, produceTaskId, feed bounds and backurl are always written, even when null.
        intent.putExtra("musicId", builder.musicId)
        intent.putExtra("produceTaskId", builder.produceTaskId)
        intent.putExtra(extraFeedBegin, builder.feedBegin)
        intent.putExtra(extraFeedEnd, builder.feedEnd)
        intent.putExtra("backurl", builder.backUrl)

        if (!TextUtils.isEmpty(builder.ksMusicId)) {
            intent.putExtra("ksMusicId", builder.ksMusicId)
        }

        if (!TextUtils.isEmpty(builder.followId)) {
            intent.putExtra("follow_id", builder.followId)
        }
        if (!TextUtils.isEmpty(builder.tab)) {
            intent.putExtra(extraDefaultTab, builder.tab)
        }

        if (!TextUtils.isEmpty(builder.mode)) {
            intent.putExtra(extraDefaultMode, builder.mode)
        }

        if (!TextUtils.isEmpty(builder.activityId)) {
            intent.putExtra(extraActivityId, builder.activityId)
        }
        if (builder.topicId > 0) {
            intent.putExtra(extraTopicId, builder.topicId)
        }
        if (builder.styleId > 0) {
            intent.putExtra(extraStyleId, builder.styleId)
        }
        if (!TextUtils.isEmpty(builder.publishDesc)) {
            intent.putExtra(extraPublishDesc, builder.publishDesc)
        }
        if (!TextUtils.isEmpty(builder.extraInfo)) {
            intent.putExtra(extraExtraInfo, builder.extraInfo)
        }
        if (!TextUtils.isEmpty(builder.guideTips)) {
            intent.putExtra(extraGuideTips, builder.guideTips)
        }
        if (!TextUtils.isEmpty(builder.from)) {
            intent.putExtra("from", builder.from)
        }
        if (!TextUtils.isEmpty(builder.coinTaskToken)) {
            intent.putExtra(coinTaskToken, builder.coinTaskToken)
        }
        // Copied to a local so the smart cast to non-null holds for the putExtra call.
        val returnMainSingTab = builder.returnMainSingTab
        if (returnMainSingTab != null) {
            intent.putExtra(showReturnMainSingTab, returnMainSingTab)
        }

        // With the permission already held, action gets true before the activity is started.
        if (hasRecordAudioPermission(builder.context)) {
            action?.accept(true)
            builder.context.startActivity(intent)
        } else {
            // builder.context is cast to BaseActivity here, so callers without the permission must
            // pass a BaseActivity.
            PermissionUtil.requestPermissionsWithDialog(
                arrayOf(Manifest.permission.RECORD_AUDIO),
                builder.context as BaseActivity,
                "权限申请",
                "",
                false,
                {
                    // The first callback reports false to action and starts nothing.
                    action?.accept(false)
                },
                {
                    // The second callback forwards the grant result to action and starts the
                    // activity only when it is true.
                    action?.accept(it)
                    if (it) {
                        builder.context.startActivity(intent)
                    }
                }
            )
        }
    }

    /**
     * Launch for the MusicInfo path: the whole MusicInfo goes in as an extra, with the feed
     * bounds, produceTaskId and a follow id when non-empty.
     */
    private fun startActivity(
        context: Context, musicInfo: MusicInfo?, feedBegin: Long, feedEnd: Long,
        followWorkId: String?, produceTaskId: String?
    ) {
        var intent =
            Intent(
                context,
                if (ServiceLocator.getService(UserService2::class.java)
                        .getBoolean("enableSolmelix", false)
                ) {
                    KtvDuetPrepareActivity::class.java
                } else KtvPrepareActivity::class.java
            )
        intent.putExtra("musicInfo", musicInfo)
        intent.putExtra(extraFeedBegin, feedBegin)
        intent.putExtra(extraFeedEnd, feedEnd)
        intent.putExtra("produceTaskId", produceTaskId)
        if (!TextUtils.isEmpty(followWorkId)) {
            intent.putExtra("follow_id", followWorkId)
        }

        // A denied request just leaves the user where they are; no callback reports the outcome.
        if (hasRecordAudioPermission(context)) {
            context.startActivity(intent)
        } else {
            // context is cast to BaseActivity when the permission is missing, so this path needs
            // an Activity of that type.
            PermissionUtil.requestPermissions(
                arrayOf(Manifest.permission.RECORD_AUDIO),
                context as BaseActivity
            ) {
                if (it) context.startActivity(intent)
            }
        }
    }

    /**
     * Launch for the music-id path; it writes the same extras as showUseBuilder minus ksMusicId,
     * backurl, guide tips, coin token and the return-tab flag.
     */
    private fun startActivity(
        context: Context,
        musicId: String?,
        feedBegin: Long,
        feedEnd: Long,
        followWorkId: String?,
        tab: String?,
        mode: String?,
        produceTaskId: String?,
        activityId: String?,
        topicId: Long,
        styleId: Int,
        publishDesc: String?,
        extraInfo: String?,
        from: String?
    ) {
        var intent =
            Intent(
                context,
                if (ServiceLocator.getService(UserService2::class.java)
                        .getBoolean("enableSolmelix", false)
                ) {
                    KtvDuetPrepareActivity::class.java
                } else KtvPrepareActivity::class.java
            )
        intent.putExtra("musicId", musicId)
        intent.putExtra("produceTaskId", produceTaskId)
        intent.putExtra(extraFeedBegin, feedBegin)
        intent.putExtra(extraFeedEnd, feedEnd)
        if (!TextUtils.isEmpty(followWorkId)) {
            intent.putExtra("follow_id", followWorkId)
        }
        if (!TextUtils.isEmpty(tab)) {
            intent.putExtra(extraDefaultTab, tab)
        }

        if (!TextUtils.isEmpty(mode)) {
            intent.putExtra(extraDefaultMode, mode)
        }

        if (!TextUtils.isEmpty(activityId)) {
            intent.putExtra(extraActivityId, activityId)
        }
        // Ids of 0 or below are treated as unset and left out of the Intent.
        if (topicId > 0) {
            intent.putExtra(extraTopicId, topicId)
        }

        if (styleId > 0) {
            intent.putExtra(extraStyleId, styleId)
        }

        if (!TextUtils.isEmpty(publishDesc)) {
            intent.putExtra(extraPublishDesc, publishDesc)
        }
        if (!TextUtils.isEmpty(extraInfo)) {
            intent.putExtra(extraExtraInfo, extraInfo)
        }
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra("from", from)
        }

        // Same grant-or-request pattern as the MusicInfo launch, with the same BaseActivity
        // precondition.
        if (hasRecordAudioPermission(context)) {
            context.startActivity(intent)
        } else {
            PermissionUtil.requestPermissions(
                arrayOf(Manifest.permission.RECORD_AUDIO),
                context as BaseActivity
            ) {
                if (it) context.startActivity(intent)
            }
        }
    }

    /**
     * Starts the duet resource loader rather than a prepare activity, with no enableSolmelix
     * choice, checkBeforeStart or audio permission check here.
     */
    fun openDuetLoadResource(
        user: SimpleEditUser?,
        musicId: String,
        itemId: String,
        taskId: String,
        extra: String? = null,
        flags: Int = 0,
        callback: ResultCallback<Boolean>? = null
    ) {
        if (ServiceLocator.getService(ErrorReporter::class.java).isExporting()) {
            ToastUtil.showToast(R.string.stop_produce_when_exporting)
            return
        }
        // Duet mode is switched on before the loader starts, so it is already set when
        // KtvDuetLoadResourceActivity reads the settings.
        ServiceLocator.getService(DuetSettings::class.java).setDuetMode(true)
        KtvDuetLoadResourceActivity.start(user, musicId, itemId, taskId, extra, flags, callback)
    }
}
