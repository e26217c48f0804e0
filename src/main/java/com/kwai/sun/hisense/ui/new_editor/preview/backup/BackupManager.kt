/*
 * Keeps one editing session's draft state: a protobuf ProjectMessage (config) whose textMessage
 * holds a JSON copy of VideoEditDraftInfo (draftData), plus a DraftInfo record stored through
 * ImportVideoDraftService. loadDraft reads the file, parses the message and decodes the embedded
 * JSON into draftData. setProject replaces config with a new message that holds only the project.
 * saveDraftInfo first lets registered DraftInfoCallback listeners write into draftData, then
 * updates or creates the DraftInfo, stores it, writes draftData back into config and saves the
 * file through ConfigWriter, and can also submit an upload. Saving does nothing until config holds
 * a project.
 */
package com.kwai.sun.hisense.ui.new_editor.preview.backup

import com.google.gson.GsonBuilder
import com.kwai.common.io.ConfigReader
import com.kwai.logger.KwaiLog
import com.kwai.sun.hisense.ui.editor.draft.ImportVideoDraftService
import com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo
import com.kwai.sun.hisense.ui.new_editor.model.SubtitleAdapters.SubtitleConfigDeserializer
import com.kwai.sun.hisense.ui.new_editor.model.SubtitleTextEffectConfig
import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo
import com.kwai.sun.hisense.ui.new_editor.model.project.ProjectMessage
import com.kwai.sun.hisense.ui.new_editor.model.project.TextMessage
import com.kwai.sun.hisense.ui.upload.UploadManagerImpl
import com.kwai.sun.hisense.ui.upload.UploadRequest
import com.kwai.sun.hisense.util.AppGlobals
import com.kwai.sun.hisense.util.config.VersionCodeConfig
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.velbeno.utility.Log
import com.velbeno.utility.StringUtils
import io.reactivex.disposables.Disposable
import java.io.File

class BackupManager {

    /**
     * The membership check stops a callback from being added twice, so each notify calls it at
     * most once.
     */
    fun addBackup(backup: DraftInfoCallback) {
        if (!backups.contains(backup)) {
            synchronized(backups) {
                backups.add(backup)
            }
        }
    }

    fun removeBackup(backup: DraftInfoCallback) {
        if (backups.contains(backup)) {
            synchronized(backups) {
                backups.remove(backup)
            }
        }
    }

    /**
     * loadDraft replaces this object, and listeners change it in place during notifyBackups before
     * each save.
     */
    var draftData: VideoEditDraftInfo = VideoEditDraftInfo()
    /**
     * These values are used only when saveDraftInfo creates a new DraftInfo; an existing DraftInfo
     * keeps its own path and task id.
     */
    fun setBackupPaths(filePath: String, produceTaskId: String?) {
        this.filePath = filePath
        this.produceTaskId = produceTaskId
    }

    /**
     * Returns the same parsed ProjectMessage that is stored as config, so later changes the caller
     * makes to it are included in the next save.
     */
    fun loadDraft(filePath: String, draftInfo: DraftInfo?): ProjectMessage {
        val config = ConfigReader.loadConfig(File(filePath))
        this.filePath = filePath
        this.draftInfo = draftInfo
        this.config = ProjectMessage.parseFrom(config)
        Log.debug("jdoe_json", "===" + this.config?.textMessage?.text)
        if (!StringUtils.isEmpty(this.config?.textMessage?.text)) {
            try {
                // The registered deserializer handles the SubtitleTextEffectConfig values found
                // inside the draft JSON.
                draftData = GsonBuilder()
                    .registerTypeAdapter(
                        SubtitleTextEffectConfig::class.java, SubtitleConfigDeserializer()
                    )
                    .create()
                    .fromJson(
                        this.config!!.textMessage.text,
                        VideoEditDraftInfo::class.java
                    )
                draftData.checkVideoTime()
                val versionManager = VersionCodeConfig.getInstance()
                Log.debug(
                    "jdoe_draft", "  isFirstintsall :" + versionManager.isFirstOrUpdated()
                            + "   " + draftData + "      verisonCode:" + AppGlobals.versionCode
                )
                // Track conversion runs only when both conditions hold: the draft is marked
                // isFirstInstall and the app version code is exactly this value.
                if (draftData.isFirstInstall && AppGlobals.versionCode == 10530) {
                    DraftTrackConverter.convert(draftData)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.debug("jdoe_draft", "exception :" + e.message)
                draftData = VideoEditDraftInfo()
                draftData.versionCode = -1
            }
        } else {
            Log.debug("jdoe_draft", " init===========")
            draftData = VideoEditDraftInfo()
            draftData.versionCode = -1
        }
        return this.config!!
    }

    /**
     * Any textMessage from an earlier load is dropped here, and saveDraftInfo rebuilds it from
     * draftData.
     */
    fun setProject(project: EditorSdk2.VideoEditorProject) {
        config = ProjectMessage()
        config!!.project = project
    }

    /**
     * Access is guarded by locking on the list itself, both when iterating and when clearing.
     */
    private val backups: MutableList<DraftInfoCallback> = ArrayList()
    private var saveDisposable: Disposable? = null
    /**
     * Every listener receives the same draftData instance. saveDraftInfo calls this first, so the
     * listeners' edits reach the JSON it saves.
     */
    fun notifyBackups() {
        synchronized(backups) {

            for (backup in backups) {
                backup.onDraftInfo(draftData)
            }
        }
    }

    private var draftInfo: DraftInfo? = null
    private var filePath: String? = null
    private var produceTaskId: String? = null
    private var config: ProjectMessage? = null
    fun saveBackup() {
        saveDraftInfo(false, null)
    }

    fun saveDraftInfo(isUploading: Boolean, uploadRequest: UploadRequest?) {
        notifyBackups()
        if (config == null) {
            config = ProjectMessage()
        }

        if (config != null && config!!.project != null) {
            val title = draftData.name
            val author = draftData.singer
            // A blank new title or singer never replaces the stored one.
            if (draftInfo != null) { //草稿已经存在
                if (!StringUtils.isEmpty(title) && title != draftInfo!!.mName) {
                    draftInfo!!.mName = title
                }
                if (!StringUtils.isEmpty(author) && author != draftInfo!!.mSinger) {
                    draftInfo!!.mSinger = author
                }
            } else {
                draftInfo = DraftInfo()
                // The current time in milliseconds becomes the draft id, which is used again below
                // as the upload task and draft key.
                draftInfo!!.mId = System.currentTimeMillis().toString()
                draftInfo!!.mName = title
                draftInfo!!.mSinger = author
                draftInfo!!.mFilePath = filePath
                draftInfo!!.mProduceTaskId = produceTaskId
            }
            var cover: String? = ""
            // The first track asset must exist. If it has no probed file or path, the cover is an
            // empty string.
            val trackAssets =
                config!!.project.trackAssets[0]
            cover = if (trackAssets != null && trackAssets.probedAssetFile != null) {
                trackAssets.probedAssetFile.path ?: ""
            } else {
                ""
            }
            draftInfo!!.mCover = cover
            draftInfo!!.isPrivate = true
            draftInfo!!.mEditTime = System.currentTimeMillis()
            draftInfo!!.isUploading = isUploading
            draftInfo!!.followId = draftData.followVideoId
            draftInfo!!.musicId = draftData.musicId
            draftInfo!!.contentSource = draftData.contentSource
            draftInfo!!.musicSource = draftData.musicSource
            ImportVideoDraftService.getInstance().saveData(draftInfo!!)
            // A new draft takes filePath, which stays null unless setBackupPaths or loadDraft ran
            // first; in that case only the DraftInfo record is saved.
            if (draftInfo!!.mFilePath != null) {
                val textMessage = TextMessage()
                config!!.textMessage = textMessage
                textMessage.text = draftData.toJson() ?: ""
                KwaiLog.debug(TAG, "saveBackupInfo===" + config!!.textMessage.text)
                ConfigWriter.saveConfig(draftInfo!!.mFilePath, this.config!!)
            }
            // The request is tagged with the draft keys even when isUploading is false. It is
            // submitted only when isUploading is true.
            if (uploadRequest != null) {
                uploadRequest.taskKey = draftInfo!!.mId
                uploadRequest.draftKey = draftInfo!!.mId
                uploadRequest.reportTag = draftInfo!!.mProduceTaskId
            }
            if (isUploading && uploadRequest != null) {
                UploadManagerImpl.getInstance().submitExportTask(uploadRequest, null, false)
            }
            Log.debug(
                TAG, "save " + draftInfo!!.mName + "  uploading::" + draftInfo!!.isUploading + "  id::"
                        + draftInfo!!.mId + " contentSource:: " + draftInfo!!.contentSource + " musicSource:: "
                        + draftInfo!!.musicSource
            )
        }
    }

    /**
     * Removes only the current draft record through the service and does nothing when none exists.
     */
    fun deleteDraft2() {
        if (draftInfo == null) {
            return
        }
        ImportVideoDraftService.getInstance().deleteDraft(draftInfo!!, null)
    }

    /**
     * Listeners and config are cleared, but draftInfo and draftData are kept.
     */
    fun release() {
        synchronized(backups) { backups.clear() }
        if (saveDisposable != null) {
            saveDisposable!!.dispose()
        }
        config = null
    }

    companion object {
        private val TAG = "BackupService"
    }
}
