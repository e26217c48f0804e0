/*
 * Fetches and caches the MIDI and audio files named in a video style template's instrumental info,
 * and tells a listener once both are ready. prepareResources first subscribes to a combineLatest
 * of two PublishSubjects. For each file it then either emits true at once, when the file is cached
 * or has no URL, or starts a FileDownloader task whose listener later emits true or false. The
 * first combined value picks success or failure, and success writes both local paths into the
 * template. Every prepareResources call on the shared lazy instance uses the same two subjects.
 */
package com.kwai.sun.hisense.ui.editor_mv.mv_template.resource

import com.zalmevik.framework.common.model.produce.VideoStyleTemplate
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import java.io.File

class TemplateResourceContext {

    interface IResourcePrepareListener {

        fun onResourcePrepareSuccess(template: VideoStyleTemplate)

        fun onResourcePrepareFail(template: VideoStyleTemplate)
    }

    /**
     * Turns a task's callbacks into one Boolean on the given subject: true only after completion
     * with the file present, false on error or pause.
     */
    private class ResourceDownloadListener constructor(private val subject: PublishSubject<Boolean>) :
        FileDownloadSampleListener() {
        private fun publishFailure(task: BaseDownloadTask) {
            subject.onNext(false)
        }

        /**
         * A completed callback alone is not trusted; the file at task.path must also exist before
         * true is sent.
         */
        private fun publishFileState(task: BaseDownloadTask) {
            if (File(task.path).exists()) {
                subject.onNext(true)
            } else {
                publishFailure(task)
            }
        }

        override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        }

        override fun completed(task: BaseDownloadTask) {
            super.completed(task)
            publishFileState(task)
        }

        override fun error(task: BaseDownloadTask, e: Throwable) {
            super.error(task, e)
            publishFailure(task)
        }

        /**
         * A pause is reported as failure, so prepareResources ends with a failure instead of
         * waiting for the download to resume.
         */
        override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            super.paused(task, soFarBytes, totalBytes)
            publishFailure(task)
        }

        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            super.progress(task, soFarBytes, totalBytes)
        }
    }

    fun createDownloadListener(subject: PublishSubject<Boolean>): FileDownloadListener {
        return ResourceDownloadListener(subject)
    }

    /**
     * Files sit at CACHE_DIR/video/<musicId>/<styleId>.mid and
     * CACHE_DIR/audio/<musicId>/<styleId>.audio, so musicId "42" with styleId 7 gives
     * .../video/42/7.mid.
     */
    private val videoDir =
        VideoStyleTemplate.CACHE_DIR + File.separator + "video"
    private val audioDir =
        VideoStyleTemplate.CACHE_DIR + File.separator + "audio"

    fun getLocalMidiPath(template: VideoStyleTemplate, musicId: String): String {
        return videoDir + File.separator + musicId + File.separator + template.styleId + ".mid"
    }

    fun getLocalAudioPath(template: VideoStyleTemplate, musicId: String): String {
        return audioDir + File.separator + musicId + File.separator + template.styleId + ".audio"
    }

    fun downloadMidi(template: VideoStyleTemplate, musicId: String) {
        val path = getLocalMidiPath(template, musicId)
        // Only the first URL of midiUrl is fetched. The local path serves as both the task tag and
        // the save path.
        val task =
            FileDownloader.getImpl().create(template.instrumentalTemplateInfo.midiUrl.firstUrl())
                .setTag(path).setPath(path)
        task.setListener(createDownloadListener(midiReadySubject))
        task.start()
    }

    fun downloadAudio(template: VideoStyleTemplate, musicId: String) {
        val path = getLocalAudioPath(template, musicId)
        val task =
            FileDownloader.getImpl().create(template.instrumentalTemplateInfo.audioUrl.firstUrl())
                .setTag(path).setPath(path)
        task.setListener(createDownloadListener(audioReadySubject))
        task.start()
    }

    /**
     * PublishSubjects do not replay, so a value emitted before anyone subscribes is lost to later
     * subscribers.
     */
    private val midiReadySubject = PublishSubject.create<Boolean>()
    private val audioReadySubject = PublishSubject.create<Boolean>()

    /**
     * True only when instrumentalTemplateInfo, midiUrl and its first URL are all non-null and that
     * URL is non-empty.
     */
    fun hasMidiUrl(template: VideoStyleTemplate): Boolean {
        return !template.instrumentalTemplateInfo?.midiUrl?.firstUrl().isNullOrEmpty()
    }

    fun hasAudioUrl(template: VideoStyleTemplate): Boolean {
        return !template.instrumentalTemplateInfo?.audioUrl?.firstUrl().isNullOrEmpty()
    }

    /**
     * With no MIDI URL there is nothing to fetch, so the file counts as ready. Otherwise the
     * expected path is written into the template even when the file is missing. A zero-length file
     * counts as not ready, so it is downloaded again.
     */
    fun isMidiReady(template: VideoStyleTemplate, musicId: String): Boolean {
        if (!hasMidiUrl(template)) {
            return true
        }
        val localPath = getLocalMidiPath(template, musicId)
        template.instrumentalTemplateInfo.localMidiPath = localPath
        val localFile = File(localPath)
        return localFile.exists() && localFile.length() > 0
    }

    fun isAudioReady(template: VideoStyleTemplate, musicId: String): Boolean {
        if (!hasAudioUrl(template)) {
            return true
        }
        val localPath = getLocalAudioPath(template, musicId)
        template.instrumentalTemplateInfo.localAudioPath = localPath
        val localFile = File(localPath)
        return localFile.exists() && localFile.length() > 0
    }

    fun isResourceReady(template: VideoStyleTemplate, musicId: String): Boolean {
        // The && short-circuits, so isAudioReady and its path write are skipped when the MIDI file
        // is not ready.
        return isMidiReady(template, musicId) && isAudioReady(template, musicId)
    }

    fun prepareResources(
        template: VideoStyleTemplate, musicId: String,
        listener: IResourcePrepareListener
    ) {
        // Without instrumental info the method returns and the listener is never called.
        if (template.instrumentalTemplateInfo == null) {
            return
        }
        // Reports the result once both the audio and the midi file have reported their state
        Observable.combineLatest(
            audioReadySubject,
            midiReadySubject,
            BooleanAndFunction()
        )
            .take(1)
            .subscribe(
                { res ->
                    if (res) {
                        // Both paths are set on success, including for a file that had no URL and
                        // was counted as ready.
                        template.instrumentalTemplateInfo.localAudioPath =
                            getLocalAudioPath(template, musicId)
                        template.instrumentalTemplateInfo.localMidiPath =
                            getLocalMidiPath(template, musicId)
                        listener.onResourcePrepareSuccess(template)
                    } else {
                        // combineLatest needs a value from each subject, so a false here appears
                        // only after both files have reported.
                        listener.onResourcePrepareFail(template)
                    }
                },
                {
                    // Any error in the stream is reported to the listener as a failure.
                    listener.onResourcePrepareFail(template)
                }
            )

        // A cached non-empty file is reused, and a missing URL counts as ready; otherwise the
        // download runs.
        if (isMidiReady(template, musicId)) {
            // This sets the path even when there is no MIDI URL, a case in which isMidiReady
            // returns before setting it.
            template.instrumentalTemplateInfo.localMidiPath = getLocalMidiPath(template, musicId)
            // This emission comes after the subscription above, which is what lets the combined
            // stream see it.
            midiReadySubject.onNext(true)
        } else {
            downloadMidi(template, musicId)
        }
        if (isAudioReady(template, musicId)) {
            template.instrumentalTemplateInfo.localAudioPath = getLocalAudioPath(template, musicId)
            audioReadySubject.onNext(true)
        } else {
            downloadAudio(template, musicId)
        }
    }

    /**
     * Performs the same null-safe check as hasMidiUrl.
     */
    fun isMidiUrlPresent(template: VideoStyleTemplate): Boolean {
        return !template.instrumentalTemplateInfo?.midiUrl?.firstUrl().isNullOrEmpty()
    }

    /**
     * Combines the two readiness flags, so success needs both to be true. For example, true and
     * false give false.
     */
    private class BooleanAndFunction : BiFunction<Boolean, Boolean, Boolean> {
        override fun apply(t1: Boolean, t2: Boolean): Boolean {
            return t1 && t2
        }
    }

    companion object {
        /**
         * By default, lazy creates the single instance thread-safely on first access, so every
         * caller shares its subjects.
         */
        val instance by lazy { TemplateResourceContext() }
    }
}
