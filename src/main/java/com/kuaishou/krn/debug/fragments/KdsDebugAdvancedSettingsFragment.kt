/*
 * Builds the advanced devtools settings screen and runs a logcat capture to a file. When the view
 * is created, each switch and field is filled from DebugSettings before a listener is attached
 * that writes later changes back. The start button launches a RealTimeProcess whose listener opens
 * devtools/krn.log under getBaseDir on the first stdout chunk, appends every chunk, and flushes
 * and closes the file in onProcessFinish. LogStopClickListener destroys the process. The writer,
 * file, status text and process are kept in the companion, so a capture outlives the view. On
 * pause, a source map is requested when the debug release bundle settings are complete.
 */
package com.kuaishou.krn.debug.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.kuaishou.kds.devtools.utils.RealTimeProcess
import com.kuaishou.krn.debug.devtools.KdsDevtoolsManager
import com.kuaishou.krn.load.DebuggableReleaseBundleTools
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.util8.ThreadUtils2
import settings.DebugSettings
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import logging.KrnLogger

@Keep
class KdsDebugAdvancedSettingsFragment : KdsBaseFragment(R.layout.fragment_kds_debug_advanced_settings) {

    companion object {

        /**
         * Stays null until the first stdout chunk arrives, and is set back to null after a
         * successful close in onProcessFinish.
         */
        @JvmField
        var writer: BufferedWriter? = null

        @JvmField
        var logFile: File? = null

        /**
         * Last status text, either the log file path or an error message. It is kept here so
         * initLogWriteView can show it again in a recreated view.
         */
        @JvmField
        var result: String? = null

        /**
         * Non-null while a capture runs. The start button ignores clicks while it is set, and
         * LogStopClickListener destroys it and clears it.
         */
        @JvmField
        var adbLogcatProcess: RealTimeProcess? = null

        @JvmStatic
        fun newInstance(): KdsDebugAdvancedSettingsFragment {
            // Any result other than the PatchProxyResult class object is returned in place of a
            // new fragment.
            val patchResult = PatchProxy.apply(null, this, Companion::class.java, "1")
            if (patchResult != PatchProxyResult::class.java) {
                return patchResult as KdsDebugAdvancedSettingsFragment
            }
            return KdsDebugAdvancedSettingsFragment()
        }
    }

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    fun initV8InspectorSwitch(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, KdsDebugAdvancedSettingsFragment::class.java, "6")) {
            return
        }
        val theSwitch = view.findViewById<Switch>(R.id.krn_enable_v8_inspector)
        // The checked state is set before the listener is attached, so this does not fire
        // V8InspectorSwitchListener. If it did, an unchecked state would clear the stored remote
        // IP.
        theSwitch.isChecked = DebugSettings.getInstance().isV8InspectorEnabled
        theSwitch.setOnCheckedChangeListener(V8InspectorSwitchListener)
    }

    fun initBreakOnStartSwitch(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, KdsDebugAdvancedSettingsFragment::class.java, "7")) {
            return
        }
        val theSwitch = view.findViewById<Switch>(R.id.krn_enable_break_on_start)
        val isChecked = DebugSettings.getInstance().isBreakOnStartEnabled
        theSwitch.isChecked = isChecked
        // The listener only runs on later changes, so the stored value is also pushed to
        // KdsDevtoolsManager here at setup.
        KdsDevtoolsManager.getInstance().setEnableBreakOnStart(isChecked)
        theSwitch.setOnCheckedChangeListener(BreakOnStartSwitchListener)
    }

    fun initDebugReleaseBundleSettings(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, KdsDebugAdvancedSettingsFragment::class.java, "9")) {
            return
        }
        // bundle id
        val bundleIdET = view.findViewById<EditText>(R.id.devtools_bundle_id_et)
        val bundleId = DebugSettings.getInstance().debugReleaseBundleId
        // A blank stored id leaves the field empty rather than filling it with whitespace.
        if (bundleId.isNotBlank()) {
            bundleIdET.setText(bundleId)
        }
        bundleIdET.setOnFocusChangeListener(BundleIdFocusListener(bundleIdET))
        // bundle version
        val bundleVersionET = view.findViewById<EditText>(R.id.devtools_bundle_version_et)
        val bundleVersion = DebugSettings.getInstance().debugReleaseBundleVersion
        // Zero, or the -1 that BundleVersionFocusListener stores for unparsable input, leaves the
        // field empty.
        if (bundleVersion > 0) {
            bundleVersionET.setText(bundleVersion.toString())
        }
        bundleVersionET.setOnFocusChangeListener(BundleVersionFocusListener(bundleVersionET))
        // enable switch
        val theSwitch = view.findViewById<Switch>(R.id.krn_enable_debug_release_bundle)
        // This is set before the listener is attached, so an unchecked stored state does not
        // trigger the unregister call during setup.
        theSwitch.isChecked = DebugSettings.getInstance().isDebugReleaseBundleEnabled
        theSwitch.setOnCheckedChangeListener(DebugReleaseBundleSwitchListener)
    }

    fun initDevtoolsMemoryProfileOnStartSwitch(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, KdsDebugAdvancedSettingsFragment::class.java, "8")) {
            return
        }
        val theSwitch = view.findViewById<Switch>(R.id.krn_enable_memory_profile_on_start)
        val isChecked = DebugSettings.getInstance().isDevtoolsMemoryProfileOnStartEnabled
        theSwitch.isChecked = isChecked
        // Writes the value just read back to DebugSettings unchanged; user changes arrive later
        // through MemoryProfileSwitchListener.
        DebugSettings.getInstance().enableDevtoolsMemoryProfileOnStart(isChecked)
        theSwitch.setOnCheckedChangeListener(MemoryProfileSwitchListener)
    }

    fun initRemoteServer(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, KdsDebugAdvancedSettingsFragment::class.java, "5")) {
            return
        }
        val devtoolsRemoteIPET = view.findViewById<EditText>(R.id.devtools_remote_server_ip)
        val devtoolsRemoteIp = DebugSettings.getInstance().devtoolsRemoteIp
        if (devtoolsRemoteIp.isNotBlank()) {
            devtoolsRemoteIPET.setText(devtoolsRemoteIp)
        }
        devtoolsRemoteIPET.onFocusChangeListener = RemoteIpFocusListener(devtoolsRemoteIPET)
    }

    /**
     * Each init method reads its own DebugSettings values and finds its own views by id. Only
     * initLogWriteView needs the Context.
     */
    fun initViews(view: View, ctx: Context) {
        if (PatchProxy.applyVoidTwoRefs(view, ctx, this, KdsDebugAdvancedSettingsFragment::class.java, "4")) {
            return
        }
        initRemoteServer(view)
        initV8InspectorSwitch(view)
        initBreakOnStartSwitch(view)
        initDevtoolsMemoryProfileOnStartSwitch(view)
        initLogWriteView(view, ctx)
        initDebugReleaseBundleSettings(view)
    }

    fun checkStoragePermission(context: Context): Boolean {
        val patchResult = PatchProxy.applyOneRefs(context, this, KdsDebugAdvancedSettingsFragment::class.java, "15")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as Boolean
        }
        // Below API 23 there is no runtime permission check, so storage access counts as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        val permissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return if (permissionState != PackageManager.PERMISSION_GRANTED) {
            false
        } else {
            true
        }
    }

    /**
     * Returns a listener whose callbacks read and write the companion fields and report through
     * this fragment's updateResult and toastMessage. The ctx is used only to resolve the base
     * directory and to show toasts.
     */
    fun createListener(ctx: Context): RealTimeProcess.RealtimeProcessListener {
        val patchResult = PatchProxy.applyOneRefs(ctx, this, KdsDebugAdvancedSettingsFragment::class.java, "11")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as RealTimeProcess.RealtimeProcessListener
        }
        val listener: RealTimeProcess.RealtimeProcessListener = object : RealTimeProcess.RealtimeProcessListener {
            override fun onNewStdoutData(data: String) {
                if (PatchProxy.applyVoidOneRefs(data, this, javaClass, "1")) {
                    return
                }
                try {
                    // The file is opened lazily on the first chunk at <baseDir>/devtools/krn.log.
                    // FileWriter(file) without the append flag truncates the file, so each capture
                    // replaces the previous log.
                    if (writer == null) {
                        val baseDir = getBaseDir(ctx)
                        val rootFile = File(baseDir + File.separator + "devtools")
                        rootFile.mkdirs()
                        val file = File(rootFile, "krn.log")
                        writer = BufferedWriter(FileWriter(file))
                        logFile = file
                        // The file path becomes the status text as soon as the file is open.
                        logFile?.absolutePath?.run {
                            updateResult(this)
                        }
                    }
                    // Adds a newline after each chunk. The output is buffered, so it reaches disk
                    // only on flush or close in onProcessFinish.
                    writer?.write(data + "\n")
                } catch (t: Throwable) {
                    updateResult("Got an error when write data")
                    KrnLogger.error("KdsDevtoolsManager onNewStdoutData: write data=$data failed for ${t.localizedMessage}")
                }
            }

            override fun onNewStderrData(data: String) {
                if (PatchProxy.applyVoidOneRefs(data, this, javaClass, "2")) {
                    return
                }
                // Stderr content is not written to the file; it only replaces the status text.
                updateResult("Got an error when adb logcat executed")
            }

            override fun onProcessFinish() {
                if (PatchProxy.applyVoid(null, this, javaClass, "3")) {
                    return
                }
                // If no stdout ever arrived, there is nothing to close and the status text stays
                // as it was.
                if (writer == null) {
                    return
                }
                // The close runs in finally, so it is attempted even when flush throws.
                try {
                    writer!!.flush()
                } catch (t: Throwable) {
                    toastMessage(ctx.applicationContext, "日志写入文件异常")
                    KrnLogger.error("KdsDevtoolsManager onProcessFinish failed for ${t.localizedMessage}")
                } finally {
                    try {
                        writer!!.close()
                        logFile?.absolutePath?.run {
                            updateResult(this)
                        }
                        toastMessage(ctx.applicationContext, "日志抓取并写入文件成功")
                        // Clearing all three fields lets the next start open a fresh file. Because
                        // result is set to null, a view recreated later shows no status, although
                        // the current view keeps the path.
                        writer = null
                        logFile = null
                        result = null
                    } catch (ex: Throwable) {
                        toastMessage(ctx.applicationContext, "日志文件关闭异常")
                        KrnLogger.error("KdsDevtoolsManager onProcessFinish failed for ${ex.localizedMessage}")
                    }
                }
            }
        }
        return listener
    }

    fun initLogWriteView(view: View, ctx: Context) {
        if (PatchProxy.applyVoidTwoRefs(view, ctx, this, KdsDebugAdvancedSettingsFragment::class.java, "10")) {
            return
        }
        mLogToFileResultView = view.findViewById(R.id.devtools_log_to_file_result)
        // Restores the status from a capture started under an earlier view.
        result?.run {
            mLogToFileResultView!!.text = this
        }
        val startButton = view.findViewById<Button>(R.id.write_log_to_file_start_button)
        startButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.applyVoidOneRefs(v, this, javaClass, "1")) {
                    return
                }
                // Only one capture runs at a time; further start clicks are ignored until the stop
                // button clears the process.
                if (adbLogcatProcess != null) {
                    return
                }
                val listener = createListener(ctx.applicationContext)
                val process = RealTimeProcess(listener)
                process.start("logcat", "-s", "adb logcat *:I")
                adbLogcatProcess = process
            }
        })
        val endButton = view.findViewById<Button>(R.id.write_log_to_file_end_button)
        endButton.setOnClickListener(LogStopClickListener)
    }

    /**
     * Returns internal filesDir without write permission. With permission it returns the app's
     * external files dir, or filesDir when getExternalFilesDir returns null, for example when
     * shared storage is unavailable.
     */
    fun getBaseDir(context: Context): String {
        val patchResult = PatchProxy.applyOneRefs(context, this, KdsDebugAdvancedSettingsFragment::class.java, "14")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as String
        }
        val hasStorageAccessPermission = checkStoragePermission(context)
        if (!hasStorageAccessPermission) {
            KrnLogger.info("KdsDevtoolsManager initLogWriteView: permission not granted")
            return context.filesDir.toString()
        }
        return context.getExternalFilesDir(null)?.toString() ?: context.filesDir.toString()

    }

    /**
     * The text is always stored in the companion, but only shown when a view is attached, so it
     * can be shown again after the view is recreated.
     */
    fun updateResult(result: String) {
        if (PatchProxy.applyVoidOneRefs(result, this, KdsDebugAdvancedSettingsFragment::class.java, "13")) {
            return
        }
        Companion.result = result
        mLogToFileResultView?.run {
            this.text = result
        }
    }

    fun toastMessage(context: Context, msg: String) {
        if (PatchProxy.applyVoidTwoRefs(context, msg, this, KdsDebugAdvancedSettingsFragment::class.java, "12")) {
            return
        }
        // The toast is shown from the runnable posted to ThreadUtils2, not on the caller's thread.
        ThreadUtils2.post(ToastRunnable(context, msg))
    }

    /**
     * This is null before onViewCreated and after onDestroyView; updateResult uses a safe call
     * because capture callbacks can arrive at either time.
     */
    @JvmField
    var mLogToFileResultView: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, KdsDebugAdvancedSettingsFragment::class.java, "3")) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // The fragment is attached during onViewCreated, so context is expected to be non-null
        // here.
        val ctx = context!!
        initViews(view, ctx)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so that a running capture only updates the companion result,
        // not a destroyed TextView.
        mLogToFileResultView = null
    }

    override fun onPause() {
        if (PatchProxy.applyVoid(null, this, KdsDebugAdvancedSettingsFragment::class.java, "1")) {
            return
        }
        super.onPause()
        // This runs on every pause and uses the values the focus listeners have saved in
        // DebugSettings.
        requestReleaseBundleSourceMapIfCould()
    }

    fun requestReleaseBundleSourceMapIfCould() {
        if (PatchProxy.applyVoid(null, this, KdsDebugAdvancedSettingsFragment::class.java, "2")) {
            return
        }
        if (!DebugSettings.getInstance().isDebugReleaseBundleEnabled) {
            return
        }
        val bundleId = DebugSettings.getInstance().debugReleaseBundleId
        val bundleVersion = DebugSettings.getInstance().debugReleaseBundleVersion
        // All three conditions must hold: the feature is enabled, the id is non-blank and the
        // version is positive. For example, a version stored as -1 from bad input sends no
        // request.
        if (bundleId.isBlank() || bundleVersion <= 0) {
            return
        }
        DebuggableReleaseBundleTools.getInstance()
                .requestSourceMapAsync(context!!.applicationContext, bundleId, bundleVersion)
    }
}
