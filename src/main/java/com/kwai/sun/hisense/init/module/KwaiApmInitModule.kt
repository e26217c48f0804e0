/*
 * Sets up the performance and stability monitors and feeds them app, page and activity context.
 * attachContext passes a common config built from the companion values, plus a startup config.
 * onCreateApp registers a top-activity listener that fills activityRecord, then passes the crash
 * config; that config's file callback writes lifecycle logs and the same record into a file.
 * onActivityReady starts block and OOM monitoring. activityRecord is the only state shared between
 * the listener and the file callback, and useTime counts milliseconds since this module was
 * constructed.
 */
package com.kwai.sun.hisense.init.module

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import com.kwai.sun.hisense.ui.base.ActivityStack
import app.build.BuildInfo
import app.util6.AppContextHolder
import xx.ChannelUtil
import app.system.RomDetector
import com.kwai.sun.hisense.util.util.CollectionUtils
import com.getkeepsafe.relinker.ReLinker
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.async.Async
import com.kwai.performance.fluency.block.monitor.BlockMonitor
import com.kwai.performance.fluency.block.monitor.BlockMonitorConfig
import com.kwai.performance.fluency.startup.monitor.StartupMonitorConfig
import com.kwai.performance.monitor.base.CommonConfig
import com.kwai.performance.monitor.base.MonitorBuildConfig
import com.kwai.performance.stability.crash.monitor.CrashMonitor
import com.kwai.performance.stability.crash.monitor.LifecycleCallbacksHandler
import com.kwai.performance.stability.crash.monitor.message.ExceptionMessage
import com.kwai.performance.stability.oom.monitor.OOMMonitor
import com.kwai.performance.stability.oom.monitor.OOMMonitorConfig
import com.kwai.sun.hisense.HisenseApplication
import com.kwai.sun.hisense.ui.common.SystemConfigHelper
import com.kwai.sun.hisense.ui.welcome.WelcomeActivity
import com.kwai.sun.hisense.ui.feed.HomeFragment
import com.kwai.sun.hisense.ui.main.MainActivity
import app.process2.DeviceIdHelper
import app.bridge6.AppFeatureApi
import display.FileUtils2
import app.init.InitModule
import app.ktv.IxreNixView
import service.ServiceLocator
import app.logging2.Logger2
import netmonitor.BaseCommentViewHolder
import com.zalmevik.framework.common.tools.hisense.manager.splitresource.SplitResourceManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService

class KwaiApmInitModule : InitModule() {
    /**
     * SimpleDateFormat is not thread-safe; here it is used only inside the top-activity listener.
     */
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.CHINESE)
    private val startTimeMillis = System.currentTimeMillis()
    /**
     * This is a var because trimming replaces the builder with a new one instead of editing it in
     * place.
     */
    private var activityRecord = StringBuilder()

    companion object {
        const val lifeCycleBeginHeader = "------  Life Cycle Begin ------\n"
        const val activityEventTag = "ActivityEvent"
        // Set to true by onActivityReady and never reset to false.
        private var initialized = false
        fun isInitialized() = initialized

        fun isWelcomeActivity(activity: Activity) = activity is WelcomeActivity
        fun isMainActivity(activity: Activity) = activity is MainActivity

        val versionName: String
            get() = BuildInfo.versionName

        // Returns an empty string unless InitModule is in test mode, and the device id is looked
        // up again on every read.
        val deviceId2: String
            get() = if (InitModule.isTestMode()) DeviceIdHelper.getDeviceId(AppContextHolder.getContext()) else ""

        fun getReleaseChannel2(mContext: Context): String {
            return ChannelUtil.getReleaseChannel(mContext)
        }

        fun loadLibrary3(context: Context, name: String) {
            ReLinker.recursively().loadLibrary(context, name)
        }

        val cacheExecutor: ExecutorService
            get() = Async.getCacheThreadPoolExecutor()
        val threadName: String
            get() = RomDetector.getName()

        val versionInfo: String
            get() = RomDetector.getVersion()

        val appName: String
            get() = "imv"
        val defaultSuffix: String
            get() = ""

        val defaultTag: String
            get() = ""

        val apiHost: String
            get() =
                "imv.api"
    }

    /**
     * Worked example: if the module was constructed at 1,000,000 ms and this is read at 1,004,500
     * ms, the value is 4500.
     */
    private val useTime: Long get() = System.currentTimeMillis() - startTimeMillis

    val pageInfo: Map<String, String>
        get() {
            // A new map is built on every read, so each crash gets the page state at the moment it
            // is asked for.
            val result = mutableMapOf<String, String>()
            val topActivity = HisenseActivityManager.getTopActivity()
            result.put("version", versionName)
            result.put("current_page", topActivity?.javaClass?.name ?: "")
            // The flag is stored as the string "true" or "false".
            result.put("is_foreground", HisenseApplication.getInstance().isActivityContextReady.toString())
            result.put("use_time", (System.currentTimeMillis() - startTimeMillis).toString())
            // The main_fragment, main_index and home_fragment keys appear only when MainActivity
            // is on top; main_fragment is the home tab's feed page, and stays empty on the other
            // tabs or when there is no current page.
            if (topActivity != null && topActivity is MainActivity) {
                var mainFragment = ""
                val mainTabFragment = topActivity.getMainFragment()
                if (mainTabFragment is HomeFragment) {
                    val currentFragment = mainTabFragment.currentFragment
                    if (currentFragment != null) {
                        mainFragment = currentFragment.javaClass.name
                    }
                }
                result.put("main_fragment", mainFragment)
                // The tab index is stored as a decimal string.
                result.put("main_index", topActivity.currentFragmentIndex.toString())
                result.put(
                    "home_fragment",
                    ServiceLocator.get(AppFeatureApi::class.java).getPageName(topActivity)
                )
            }
            // The room keys are added only when the view's showing check passes for the current
            // top activity.
            if (ServiceLocator.get(IxreNixView::class.java).isActivityShowing(topActivity)) {
                result.put("room_id", ServiceLocator.get(IxreNixView::class.java).roomId)
                result.put("room_owner_id", ServiceLocator.get(IxreNixView::class.java).coverUrl ?: "")
            }
            // The check matches the class simple name as a string, so a renamed class would no
            // longer match.
            if (topActivity?.javaClass?.simpleName == "MultiVideoEditActivity") {
                result.put(
                    "is_edit_loaded",
                    SplitResourceManager.instance.isLoaded2(listOf("edit_res")).toString()
                )
            }
            return result
        }

    private fun pageInfoFor(page: Int): Map<String, String>? {
        // Only page values 1 and 4 get the full map; any other value, such as 2, gets null.
        return if (page == 1 || page == 4) pageInfo else null
    }

    fun isSampled(probability: Float): Boolean {
        // Math.random() returns a value in [0, 1). A probability of 1f is therefore always
        // sampled, and 0.001f is sampled on about one call in a thousand.
        return Math.random() <= probability;
    }

    fun getPushId(activity: Activity): String? {
        return activity.intent?.extras?.getString("pushId")
    }

    fun startBlockMonitor() {
        dc1.h_2.a(BlockMonitorConfig.Builder()
            .e(1000)
            .f(100)
            .build());
        // The sample is drawn again on each call, so each activity-ready event has its own 0.1%
        // chance of starting a section.
        if (isSampled(0.001f)) {
            BlockMonitor.startSection();
        }
    }

    fun setupMonitors() {
        HisenseActivityManager.addOnTopActivityChangeListener(object : HisenseActivityManager.OnTopActivityChangeListener {
            override fun onTopActivityChanged(next: Activity, previous: Activity?) {
                try {
                    // Each entry looks like "12:03:07：MainActivity" followed by a newline; the
                    // separator is a full-width colon.
                    activityRecord.append(timeFormat.format(System.currentTimeMillis()) + "：" + next.javaClass.simpleName)
                    activityRecord.append("\n")
                    // Trimming drops the oldest 1000 characters, which can cut a line in half. For
                    // example, a record that reaches 5030 characters drops to 4030, so the record
                    // stays at roughly 5000 characters or less.
                    if (activityRecord.length > 5000) {
                        // keep only the most recent part of the record
                        activityRecord = activityRecord.removeRange(0, 1000) as StringBuilder
                    }
                } catch (e: Exception) {
                }
            }
        })

        // Besides the listener object, the chain passes a lambda that returns useTime, pageInfoFor
        // as a function reference, and a new ExceptionReporter2.
        dc1.h_2.a(
            mc1.c_2.a_2()
                .b()
                .c()
                .d()
                .e(false)
                .i(true)
                .k(true)
                .h(object : mc1.k_2 {
                    override fun a(e: Throwable?, message: ExceptionMessage): ExceptionMessage {
                        // The message returned is the same object that was passed in.
                        BaseCommentViewHolder.attachExtraInfo(e, message)
                        return message
                    }

                    // The file is rebuilt from scratch. It gets the recent lifecycle logs, the
                    // appContext-null flag, and the activity record, in that order. The whole file
                    // is then read back and logged.
                    override fun d(file: File) {
                        // The list is taken before the file is touched, so it holds the entries
                        // present when the callback starts.
                        val list = LifecycleCallbacksHandler.c();
                        try {
                            // Deleting and recreating the file makes it start empty. If an
                            // IOException occurs, it is printed and writing is still attempted.
                            if (file.exists()) {
                                file.delete();
                            }
                            file.createNewFile();
                        } catch (e: IOException) {
                            e.printStackTrace();
                        }
                        try {
                            // FileOutputStream does not buffer, so the read-back inside this block
                            // sees every byte already written.
                            FileOutputStream(file).use { fileOutputStream ->
                                fileOutputStream.write("RecentLifeCycleLogs: \n".toByteArray(Charsets.UTF_8))
                                // Entries are written one after another with no separator. The two
                                // blank-line newlines are added only when the list has entries.
                                if (!CollectionUtils.isEmpty(list)) {
                                    for ( s in list) {
                                        fileOutputStream.write(s.toByteArray(Charsets.UTF_8))
                                    }
                                    fileOutputStream.write('\n'.code)
                                    fileOutputStream.write('\n'.code)
                                }
                                fileOutputStream.write("applicationContext is null?:${GlobalConfigInitModule.appContext == null} \n".toByteArray(Charsets.UTF_8))

                                fileOutputStream.write("ActivityRecord: \n".toByteArray(Charsets.UTF_8))
                                // If no top-activity change was recorded yet, the names of the
                                // activities in ActivityStack are written instead. A null list
                                // throws at the !! and ends in the Throwable catch, leaving the
                                // file partly written.
                                if (activityRecord.isEmpty()) {
                                    for ( activity in ActivityStack.getInstance().activities!!) {
                                        val activityName = activity.javaClass.simpleName
                                        fileOutputStream.write(activityName.toByteArray(Charsets.UTF_8))
                                        fileOutputStream.write('\n'.code)
                                    }
                                } else {
                                    fileOutputStream.write(activityRecord.toString().toByteArray(Charsets.UTF_8))
                                }

                                // The log entry is the fixed header followed by the entire file
                                // content.
                                Logger2.ImLogger.error(activityEventTag, lifeCycleBeginHeader + FileUtils2.readFileToString(file))
                            }
                        } catch (throwable: Throwable) {
                            throwable.printStackTrace()
                        }
                    }

                    override fun e(tag: String, log: String) {
                        Logger2.ImLogger.log(tag, log)
                    }
                })
                .j(md1.a_2())
                .l { useTime }
                .f(::pageInfoFor)
                .g(ExceptionReporter2())
                .build()
        )
        // Called only after the crash config above has been passed in.
        CrashMonitor.reportException()
    }

    fun startOomMonitor() {
        try {
            dc1.h_2.a(OOMMonitorConfig.Builder()
                .build())
            // The loop starts only when OOM monitoring is enabled in the system config,
            // MonitorBuildConfig.f() equals "EMUI", and the SDK level is exactly N (API 24). The
            // delay is 10 * 1000 = 10000 ms. The config itself is passed in every case.
            if (SystemConfigHelper.getInstance().isEnableOomMonitor()) {
                if (MonitorBuildConfig.f() == "EMUI") {
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                        OOMMonitor.startLoop(delayMillis = 10 * 1000L)
                    }
                }
            }
        } catch (e: Exception) {
            // Any Exception from the config or the checks is printed, not rethrown.
            e.printStackTrace()
        }
    }


    /**
     * The context must be an Application; a null or other Context makes the cast throw. Each
     * lambda reads its companion getter only when invoked, so values such as deviceId2 are fetched
     * fresh on every call.
     */
    override fun attachContext(context: Context?) {
        dc1.h_2.f(CommonConfig.Builder()
            .c(context as Application)
            .j(cc1.a_2())
            .o{ versionName}
            .k{appName}
            .f{deviceId2}
            .n{apiHost}
            .d{getReleaseChannel2(context)}
            .i{name -> loadLibrary3(context, name)}
            .g{cacheExecutor}
            .l{threadName}
            .m{versionInfo}
            .e{defaultSuffix}
            .h{defaultTag}
            .b())
        // The startup config ignores the first launch, skips WelcomeActivity, treats MainActivity
        // as home, and reads push details from the "pushId" intent extra.
        dc1.h_2.a(
            StartupMonitorConfig.Builder()
                .setEnabled(true)
                .setIgnoreFirstLaunch(true)
                .setPushDetailInvoker(::getActivityPushId)
                .setIgnoredActivityInvoker(::isWelcomeActivity)
                .setHomeActivityInvoker(::isMainActivity)
                .build())
    }

    private fun getActivityPushId(activity: Activity): String? {
        return getPushId(activity)
    }

    /**
     * The superclass setup runs before the monitors and the crash config are set up.
     */
    override fun onCreateApp(application: Application?) {
        super.onCreateApp(application)
        setupMonitors()
    }

    /**
     * There is no guard here, so every call sets the flag and runs the block and OOM setup again,
     * drawing a new sample each time.
     */
    override fun onActivityReady(activity: Activity?) {
        initialized = true
        startBlockMonitor()
        startOomMonitor()
    }
}
