/*
 * Holds one editing session's video config and draft metadata, and saves them as a draft. On each
 * save, registered savers first write their state into the config's draft info. The DraftInfo is
 * then built or refreshed from that config and stored through the draft service. The config is
 * written as JSON to the draft's file path, and an upload export is submitted if one is requested.
 * State comes either from readEditConfig, which reopens a stored draft, or from setProject plus
 * setBackupPaths for a new draft. clearAll drops the savers, disposes any pending save and clears
 * the config.
 */
package app.draft

import androidx.annotation.WorkerThread
import app.logging2.Logger2
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEditData
import com.kwai.sun.hisense.ui.editor.draft.ImportVideoDraftService
import com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo
import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo
import com.kwai.sun.hisense.ui.new_editor.model.nano.EditVideosConfig
import com.kwai.sun.hisense.ui.upload.UploadInfo
import com.kwai.sun.hisense.ui.upload.UploadManagerImpl
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.velbeno.utility.TextUtils
import io.reactivex.disposables.Disposable
import org.json.JSONException
import java.io.File
import java.io.IOException

class DraftBackup {
    var videoEditConfig: EditVideosConfig? = null
    private var draftInfo: DraftInfo? = null
    private var backupPath: String? = null
    private var produceTaskId: String? = null
    private var defaultDesc: String? = null
    /**
     * Savers run by saveInstances; access goes through the list's own monitor, and addBackup skips
     * duplicates.
     */
    private val backups: ArrayList<DraftStateSaver> = ArrayList()
    var saveDisposable: Disposable? = null

    fun addBackup(backup: DraftStateSaver) {
        if (!backups.contains(backup)) {
            synchronized(backups) { backups.add(backup) }
        }
    }

    fun removeBackup(backup: DraftStateSaver) {
        if (backups.contains(backup)) {
            synchronized(backups) { backups.remove(backup) }
        }
    }

    fun clearAll() {
        synchronized(backups) { backups.clear() }
        saveDisposable?.dispose()
        videoEditConfig = null
    }

    @WorkerThread
    fun saveWithCover(coverPath: String) {
        save(false, null, coverPath)
    }

    @WorkerThread
    fun save(isUploading: Boolean, info: UploadInfo?, coverPath: String = "") {
        // Savers run before the config is read so their state lands in the draft info saved below;
        // with no config they are skipped and save returns at the next line.
        saveInstances()

        val config = videoEditConfig ?: return
        val project: EditorSdk2.VideoEditorProject = config.videoEditorProject ?: return
        val videoEditDraftInfo = config.videoEditDraftInfo
        val name = videoEditDraftInfo.name
        val singer = videoEditDraftInfo.singer

        // On the first save the id is the current time in milliseconds as text, and the file path,
        // task id and description are copied from setBackupPaths, so calling that later does not
        // change this draft.
        if (null == draftInfo) {
            draftInfo = DraftInfo()
            draftInfo?.mId = System.currentTimeMillis().toString()
            draftInfo?.mName = name
            draftInfo?.mSinger = singer
            draftInfo?.mFilePath = backupPath
            draftInfo?.mProduceTaskId = produceTaskId
            draftInfo?.mDefaultDesc = defaultDesc
        } else {
            if (!TextUtils.isEmpty(name) && name != draftInfo?.mName) {
                draftInfo?.mName = name
            }
            if (!TextUtils.isEmpty(singer) && singer != draftInfo?.mSinger) {
                draftInfo?.mSinger = singer
            }
        }
        // A cover passed in is used only when none is set yet; an upload info cover below can
        // still replace it.
        if (draftInfo?.mCover.isNullOrEmpty() && coverPath.isNotEmpty()) {
            draftInfo?.mCover = coverPath
        }

        // The first track asset's probed file gives the video path, or an empty string if any step
        // returns null.
        draftInfo?.mVideoPath = project.trackAssets(0)?.probedAssetFile()?.path() ?: ""

        draftInfo?.isPrivate = false
        draftInfo?.mEditTime = System.currentTimeMillis()
        draftInfo?.isUploading = isUploading
        draftInfo?.followId = config.videoEditDraftInfo.followVideoId
        draftInfo?.musicId = config.videoEditDraftInfo.musicId
        draftInfo?.contentSource = config.videoEditDraftInfo.contentSource
        draftInfo?.musicSource = config.videoEditDraftInfo.musicSource
        draftInfo?.logoInfos = config.videoEditDraftInfo.logoInfos

        // 覆盖更新信息包括公开类型以及选择的封面等
        info?.run {
            if (!mCoverPath.isNullOrEmpty()) {
                draftInfo?.mCover = mCoverPath
            }
            // The flag is inverted: with mPublicFlag false the draft becomes private, and without
            // info isPrivate stays false from above.
            draftInfo?.isPrivate = !mPublicFlag
            draftInfo?.jielongPermitType = jielongPermitType
        }

        draftInfo?.let {
            ImportVideoDraftService.getInstance().saveData(it)
        }
        // The config is written only when the draft has a file path; the service still stores the
        // metadata either way.
        draftInfo?.mFilePath?.let { EditConfigWriter.writeConfig(draftInfo?.mFilePath, config) }
        // The draft's ids are copied back into the upload info so the export task refers to this
        // draft.
        info?.mId = draftInfo?.mId
        info?.draftId = draftInfo?.mId
        info?.produceTaskId = draftInfo?.mProduceTaskId

        if (isUploading && info != null) {
            UploadManagerImpl.getInstance().submitExportTask(info, null, false)
        }
        Logger2.ImLogger.log("BackupService", "save ${draftInfo?.mName}" +
                "  uploading::${draftInfo?.isUploading}" +
                "  id::${draftInfo?.mId}" +
                " contentSource:: ${draftInfo?.contentSource}" +
                " musicSource:: ${draftInfo?.musicSource}")
    }

    /**
     * 保存backups中的内容值
     */
    fun saveInstances() {
        // Every saver gets the same draft info object.
        synchronized(backups) {
            backups.forEach { backup ->
                videoEditConfig?.let { backup.saveInstance(it.videoEditDraftInfo) }
            }
        }
    }

    @WorkerThread
    fun deleteDraft2() {
        draftInfo?.let { ImportVideoDraftService.getInstance().deleteDraft(it, null) }
    }

    @WorkerThread
    @Throws(IOException::class, JSONException::class)
    fun readEditConfig(data: ImportVideoEditData, draftInfo: DraftInfo): EditVideosConfig {
        val configFile = File(data.backupPath)
        val bytes = com.kwai.common.io.FileUtils.readFileToByteArray(configFile)
        // The file is read before any field changes, so a read failure leaves this object as it
        // was.
        backupPath = data.backupPath
        this.draftInfo = draftInfo
        videoEditConfig = EditVideosConfig.parseFrom(bytes, data, draftInfo)
        return videoEditConfig!!
    }

    fun getDraftInfo(): DraftInfo? {
        return draftInfo
    }

    val videoEditDraftInfo: VideoEditDraftInfo
        get() {
            // Throws NullPointerException when no config is set, for example after clearAll.
            val config = videoEditConfig!!
            return config.videoEditDraftInfo
        }

    fun setBackupPaths(backupPath: String, produceTaskId: String?, defaultDesc: String?) {
        this.backupPath = backupPath
        this.produceTaskId = produceTaskId
        this.defaultDesc = defaultDesc
    }

    fun setProject(project: EditorSdk2.VideoEditorProject) {
        // Replaces any previous config with a new one for this project.
        videoEditConfig = EditVideosConfig(project)
    }
}
