/*
 * Records voice to a WAV file and converts it to M4A for JavaScript, replying through callback
 * maps. startRecord runs on the main thread, gets the recorder from VideoEditBridge.krnKyImpl on
 * first use, and records into the cache directory. It returns the path, which is then passed to
 * encodeTask for conversion. stopRecord stops only once the recorded duration reaches the
 * requested minimum. destroy releases the recorder and stops the encoder, and bridge teardown
 * calls it as well.
 */
package com.zalmevik.component.krn.module.audio

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.task3.CacheDirs
import app.util6.AppContextHolder
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.incubation.audioengine.audioencoder.WavEncodeTask
import com.kwai.incubation.audioengine.audiorecorder.VoiceCommentAudioRecorder
import videoedit.bridge.VideoEditBridge
import java.io.File

/**
 * 语音录制模块
 */
@ReactModule(name = ImvKrnAudioRecorderModule.NAME)
class ImvKrnAudioRecorderModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    companion object {
        const val NAME = "ImvKrnAudioRecorderModule"
    }

    override fun getName(): String {
        return NAME
    }

    /**
     * Obtained from the bridge on the first startRecord and reused by later calls until destroy
     * clears it.
     */
    private var mAudioRecorder: VoiceCommentAudioRecorder? = null

    /**
     * Created by the first encodeTask that actually needs a conversion, then reused. destroy stops
     * it but does not clear it.
     */
    private var wavEncodeTask: WavEncodeTask? = null

    @ReactMethod
    fun startRecord(fileId: String?, callback: Callback) {
        // The whole body runs later on the main thread, so the callback fires asynchronously after
        // startRecord returns.
        getMainHandler().post {

            // Flags are updated on every start, even when the recorder turns out to be
            // unavailable.
            VideoEditBridge.krnKyImpl.updateFlags(true, true)

            if (mAudioRecorder == null) {
                mAudioRecorder = VideoEditBridge.krnKyImpl.getAudioRecorder()
            }
            // A null or empty fileId falls back to the current time in milliseconds as the name.
            // Passing the same fileId again reuses the same WAV path.
            val fileName = if (fileId.isNullOrEmpty()) System.currentTimeMillis().toString() else fileId
            val writableMap = Arguments.createMap()
            // No recorder answers errCode "-1001" and shows a toast to the user.
            if (mAudioRecorder == null) {
                //Toast 提示
                writableMap.putString("errCode", "-1001")
                ToastUtil.showToast("录音器初始化失败，请退出重试")
                callback.invoke(writableMap, null)
                return@post
            } else {
                val wavPath = CacheDirs.getCacheDir().absolutePath + "/krn_audio_$fileName.wav"
                mAudioRecorder?.setRecordingFilePath(wavPath)
                val startResult = mAudioRecorder?.start(0)
                // Only 0 counts as success. In that case the path is returned so JavaScript can
                // pass it to encodeTask later.
                if (startResult == 0) {
                    writableMap.putString("errCode", "0")
                    writableMap.putString("path", wavPath)
                    callback.invoke(writableMap, null)
                    return@post
                } else {
                    //启动录音失败
                    if (AppContextHolder.isDebuggable()) {
                        ToastUtil.showToast("启动录音失败，请开启录音权限")
                    }
                    ModuleLogger.log(Logger2.ImLogger, "ImvKrnAudio", "start recrd error")
                    writableMap.putString("errCode", "$startResult")
                    callback.invoke(writableMap, null)
                }
            }

        }
    }

    @ReactMethod
    fun stopRecord(minDuration: Int?, callback: Callback) {
        // A null minimum becomes 0, so any recorded duration counts as enough.
        val minRecordTime = minDuration ?: 0
        // With no recorder the duration is 0. For example, a minimum of 1000 and a duration of 800
        // answer "0" and leave recording running.
        val recordTime = mAudioRecorder?.getDuration() ?: 0L
        val writableMap = Arguments.createMap()
        val isEnough = recordTime >= minRecordTime
        ModuleLogger.log(Logger2.ImLogger, "ImvKrnAudio", "stopRecord:$isEnough")
        if (isEnough) {
            writableMap.putString("result", "1")
            writableMap.putString("recordTime", "$recordTime")
            // The recorder is stopped only when the duration is long enough. A "0" result leaves
            // it recording, so stopRecord can be called again later.
            mAudioRecorder?.stop()
        } else {
            writableMap.putString("result", "0")
        }


        callback.invoke(writableMap)
    }

    @ReactMethod
    fun encodeTask(wavPath: String?, callback: Callback) {
        val writableMap = Arguments.createMap()
        if (wavPath.isNullOrEmpty()) {
            writableMap.putString("result", "-1")
            callback.invoke(writableMap)
            return
        }
        // For example, "/cache/krn_audio_a.wav" becomes "/cache/krn_audio_a.m4a", written next to
        // the source file.
        val m4aPath = getM4aAudioPath(wavPath)
        // An existing M4A file is returned as-is without encoding again, even if the WAV file has
        // changed since.
        if (File(m4aPath).exists()) {
            writableMap.putString("result", "1")
            writableMap.putString("path", m4aPath)
            callback.invoke(writableMap)
        } else {
            if (wavEncodeTask == null) {
                wavEncodeTask = WavEncodeTask()
            }
            // The listener fills in the map created at the top of this method. Exactly one of
            // onCompletion or onError invokes the callback.
            wavEncodeTask?.start(wavPath, m4aPath, "", object : WavEncodeTask.EncodeListener {
                override fun onProgress(progress: Int) {
                }

                override fun onCompletion() {
                    // The task is stopped after each completed conversion but kept for reuse by
                    // the next call.
                    wavEncodeTask?.stop()
                    writableMap.putString("result", "1")
                    writableMap.putString("path", m4aPath)
                    callback.invoke(writableMap)
                }

                override fun onError(errorCode: Int) {
                    // An encoding failure answers "-2" and includes no path.
                    writableMap.putString("result", "-2")
                    callback.invoke(writableMap)
                }

            })
        }
    }

    @ReactMethod
    fun getDuration(callback: Callback) {
        val writableMap = Arguments.createMap()
        // With no recorder the answer is result "0" and recordTime "0", not an error.
        if (mAudioRecorder == null) {
            writableMap.putString("result", "0")
            writableMap.putString("recordTime", "0")
            callback.invoke(writableMap)
            return
        }
        val duration = mAudioRecorder?.getDuration()
        writableMap.putString("result", "1")
        writableMap.putString("recordTime", "$duration")
        callback.invoke(writableMap)
    }

    /***
     * 销毁录音器和编码任务
     */
    @ReactMethod
    fun destroy() {
        ModuleLogger.log(Logger2.ImLogger, "ImvKrnAudio", "release")
        // The recorder is stopped before release, and the field is then cleared so the next
        // startRecord fetches a recorder from the bridge again.
        mAudioRecorder?.stop()
        mAudioRecorder?.release()
        wavEncodeTask?.stop()
        mAudioRecorder = null

        // The bridge implementation is released even when no recorder was ever obtained.
        VideoEditBridge.krnKyImpl.release()
    }

    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        // Bridge teardown frees recording resources through the same path as an explicit destroy
        // call.
        destroy()
    }

    fun getM4aAudioPath(wavPath: String): String {
        // Every ".wav" in the path is replaced, not just the extension, so "a.wav.wav" becomes
        // "a.m4a.m4a".
        return wavPath.replace(".wav", ".m4a")
    }
}
