/*
 * Holds the process-wide camera SDK setup. init keeps the application context, sends the log
 * settings to Daenerys, picks a face detector and stores the file-directory config and record-path
 * provider. SDK log callbacks are routed into log, which writes each line to both LogPrinter and
 * BackLogger under the "daenerys" tag. Before init, appContext and faceDetector are null and
 * recordPathProvider is the default one.
 */
package daenerys

import android.annotation.SuppressLint
import android.content.Context
import com.kwai.camera.model.nano.FaceDetectConfig
import com.kwai.camera.model.nano.FileDirConfig
import com.kwai.camera.model.nano.LogConfig
import com.kwai.camerasdk.Daenerys
import com.kwai.camerasdk.log.DaenerysLogObserver
import com.kwai.module.component.logbridge.BackLogger
import com.kwai.module.component.logbridge.LogPrinter
import facedetect.FaceDetectorImpl

@SuppressLint("StaticFieldLeak") // 使用 applicationContext，不持有 Activity 强引用
object DaenerysManager {
    var appContext: Context? = null
        private set

    var initialized: Boolean = false
        private set

    // 外部设置录制路径规则
    var recordPathProvider: RecordPathProvider = DefaultRecordPathProvider()
        /**
         * Only a non-null argument to init replaces it; otherwise the timestamp-based default
         * stays.
         */
        private set

    @JvmStatic
    fun log(log: String) {
        LogPrinter.d("daenerys", log)
        BackLogger.d("daenerys", log)
    }

    /**
     * A null config returns early and leaves the SDK log settings as they were.
     */
    private fun configureLogging(config: LogConfig?) {
        config ?: return
        config.logLevel = 3
        val logParam = Daenerys.LogParam().apply {
            this.isConsoleEnable = config.logEnable
            this.isFileEnable = config.fileLogEnable
            this.filePath = config.fileLogPath
            this.logLevel = config.logLevel
            this.logCb = DaenerysLogObserver { log(it) }
        }
        Daenerys.setLogParam(logParam)
    }

    /**
     * Turns off console and file output by passing a config with both flags false through
     * configureLogging.
     */
    fun disableLogging() {
        val logConfig = LogConfig().apply {
            logEnable = false
            fileLogEnable = false
            logLevel = 0
        }
        configureLogging(logConfig)
    }

    /**
     * The caller's detector is used only when the config marks detection as external and a
     * detector is passed. For example, external=true with a null argument still builds a new
     * FaceDetectorImpl from faceDetectPath.
     */
    private fun initFaceDetector(
        context: Context,
        config: FaceDetectConfig,
        externalFaceDetector: FaceDetectorImpl?
    ) {
        val faceDetector: FaceDetectorImpl = if (config.external && externalFaceDetector != null) {
            externalFaceDetector
        } else {
            FaceDetectorImpl(context, config.faceDetectPath)
        }
        this.faceDetector = faceDetector
    }

    var faceDetector: FaceDetectorImpl? = null
        private set
    private var fileDirConfig: FileDirConfig? = null
    /**
     * appContext must be set before initFaceDetector, which receives it through !!. Calling init
     * again overwrites all stored state.
     */
    fun init(
        context: Context,
        fileDirConfig: FileDirConfig,
        externalFaceDetector: FaceDetectorImpl? = null,
        recordPathProvider: RecordPathProvider? = null
    ) {
        // 保存 applicationContext，避免 Activity 泄漏
        appContext = context.applicationContext
        // 日志
        configureLogging(fileDirConfig.logConfig)
        // 初始化人脸检测
        initFaceDetector(
            context = appContext!!,
            config = fileDirConfig.faceDetectConfig,
            externalFaceDetector = externalFaceDetector
        )
        // 配置文件目录
        //将fileDirCnfig 保存
        this.fileDirConfig = fileDirConfig
        // 设置录制路径提供者
        if (recordPathProvider != null) {
            this.recordPathProvider = recordPathProvider
        }
    }
}
