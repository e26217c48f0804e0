/*
 * Reports page views to Kanas for activities and fragments that implement PageInfoProvider, driven
 * by Android lifecycle callbacks. PageTracker.register installs ActivityLifecycleTracker on the
 * application. That tracker registers the shared FragmentLifecycleTracker on each
 * FragmentActivity's fragment manager when the activity is created, and removes it when the
 * activity is destroyed. Both trackers read and write PageTracker's shared state: weak references
 * to the current activity and fragment, pageInfoMap of entered pages keyed by hashCode, and
 * lastPage. Every page-entry report goes through trackPage, which skips a page whose name and
 * parameter text equal the last one sent.
 */
package app.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.kwai.kanas.Kanas
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.logging2.Logger2
import app.logging2.ModuleLogger
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * 埋点管理类
 */
object PageTracker {

    const val TAG = "TrackingManager"

    /**
     * The single callbacks instance handed to the Application by register.
     */
    private val activityCallbacks: ActivityLifecycleTracker = ActivityLifecycleTracker()
    /**
     * One shared instance is registered on every FragmentActivity's support fragment manager, so
     * onActivityDestroyed must unregister this same object.
     */
    internal val fragmentCallbacks: FragmentLifecycleTracker = FragmentLifecycleTracker()

    /**
     * Holds the name and params text of the last page sent by trackPage, with a null bundle held
     * as an empty string. onFragmentStopped resets it to null so the same page can be reported
     * again.
     */
    internal var lastPage: Pair<String, String>? = null
    /**
     * Holds entered pages, keyed by the hashCode of the activity or fragment. The map from
     * mutableMapOf keeps insertion order, and onFragmentStopped relies on that order to find the
     * most recently added page. Entries are removed when a fragment pauses or an activity is
     * destroyed.
     */
    internal var pageInfoMap: MutableMap<Int, Pair<String, Bundle?>> = mutableMapOf()
    /**
     * These are weak references, so they do not keep a finished activity or fragment from being
     * collected, and get() may return null.
     */
    internal var currentActivityRef: WeakReference<Activity>? = null
    internal var currentFragmentRef: WeakReference<Fragment>? = null

    val currentActivity: Activity?
        get() {
            // When the patch hook yields anything other than the PatchProxyResult class sentinel,
            // that value replaces the normal result. The same check opens every method below.
            val patchProxyResult = PatchProxy.apply(
                null,
                this,
                PageTracker::class.java,
                "2"
            )
            if (patchProxyResult !== PatchProxyResult::class.java) {
                return patchProxyResult as Activity?
            }
            return if (this.currentActivityRef != null) currentActivityRef!!.get() else null
        }

    fun register(application: Application) {
        if (PatchProxy.applyVoidOneRefs(
                application,
                this,
                PageTracker::class.java,
                "1"
            )
        ) {
            return
        }
        // Only activity callbacks are installed here; fragment callbacks are added per activity in
        // onActivityCreated.
        application.registerActivityLifecycleCallbacks(activityCallbacks)
    }

    fun trackFragment(fragment: Fragment) {
        if (PatchProxy.applyVoidOneRefs(
                fragment,
                this,
                PageTracker::class.java,
                "3"
            )
        ) {
            return
        }
        // Fragments that are not PageInfoProvider, or that give a null or empty name, are ignored.
        // The entry goes into pageInfoMap as well as being reported, so onFragmentStopped can
        // later fall back to it.
        if (fragment is PageInfoProvider) {
            val provider = fragment
            val pageName = provider.getPageName()
            if (pageName != null) {
                if (pageName.length > 0) {
                    val enterMessage = "[" + pageName + "] [" + fragment.javaClass.simpleName + "]  ENTER     param:" + provider.getPageParam()
                    pageInfoMap.put(fragment.hashCode(), Pair<String, Bundle?>(pageName, provider.pageParam))
                    trackPage(pageName, provider.pageParam)
                }
            }
        }
    }

    fun trackPage(pageName: String, pageParam: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(
                pageName,
                pageParam,
                this,
                PageTracker::class.java,
                "4"
            )
        ) {
            return
        }
        var params = ""
        if (pageParam != null) {
            params = pageParam.toString()
        }
        // Parameters are compared as Bundle.toString() text, with null as an empty string. For
        // example, trackPage("SEARCH", null) twice in a row sends one event, while a second call
        // with a different bundle sends another.
        if (pageName.isNotEmpty() && (pageName != lastPage?.first || params != lastPage?.second)) {
            lastPage = Pair<String, String>(pageName, params)
            KanasReporter.enterPageWithParams(pageName, pageParam)
        }
    }

    /**
     * Marks a loading stage of the page in front (the room screen marks "base", "component" and
     * "resume"): the stage goes to the app-state log with the current activity.
     */
    fun markStage(stage: String) {
        // An empty prefix is used when no activity is current or its reference has been cleared.
        ModuleLogger.log(Logger2.ImLogger, "AppState", (currentActivity?.javaClass?.name ?: "") + " stage " + stage)
    }

    @JvmStatic
    fun bundleToParams(bundle: Bundle): JsonElement {
        val patchProxyResult = PatchProxy.applyOneRefs(
            bundle,
            null,
            PageTracker::class.java,
            "7"
        )
        if (patchProxyResult !== PatchProxyResult::class.java) {
            return patchProxyResult as JsonElement
        }
        // Keys whose value is null are skipped, and every other value is stored as its toString()
        // text, so an Int 5 under "id" becomes "id": "5".
        val jsonObject: JsonObject = JsonObject()
        for (key: String in bundle.keySet()) {
            if (bundle.get(key) != null) {
                jsonObject.addProperty(key, bundle.get(key).toString())
            }
        }
        return jsonObject
    }
}

/**
 * Keeps the current-fragment reference, pageInfoMap and lastPage in step with fragment events from
 * every fragment manager it is registered on, including child fragments, because registration is
 * recursive.
 */
internal class FragmentLifecycleTracker : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) {
        if (PatchProxy.applyVoidTwoRefs(
                fragmentManager,
                fragment,
                this,
                FragmentLifecycleTracker::class.java,
                "2"
            )
        ) {
            return
        }
        ModuleLogger.log(Logger2.ImLogger, "AppState", fragment.javaClass.name + " onFragmentResumed")
        // The reference is replaced without clearing the old one; onFragmentStopped compares the
        // stopped fragment against it.
        PageTracker.currentFragmentRef = WeakReference<Fragment>(fragment)
    }

    override fun onFragmentPaused(fragmentManager: FragmentManager, fragment: Fragment) {
        if (PatchProxy.applyVoidTwoRefs(
                fragmentManager,
                fragment,
                this,
                FragmentLifecycleTracker::class.java,
                "3"
            )
        ) {
            return
        }
        // Removes the paused fragment's page, so pageInfoMap lists only pages still showing and
        // onFragmentStopped falls back to the entries that remain.
        if (PageTracker.pageInfoMap.containsKey(fragment.hashCode())) {
            PageTracker.pageInfoMap.remove(fragment.hashCode())
        }

        if (fragment is PageInfoProvider) {
            val pageName: String? = fragment.getPageName()
            if (pageName != null) {
                if (pageName.length > 0) {
                    val leaveMessage: String = "[" + pageName + "] [" + fragment.javaClass.simpleName + "]   -------- LEAVE ------     param:" + fragment.getPageParam()
                }
            }
        }
    }

    override fun onFragmentStopped(fragmentManager: FragmentManager, fragment: Fragment) {
        if (PatchProxy.applyVoidTwoRefs(
                fragmentManager,
                fragment,
                this,
                FragmentLifecycleTracker::class.java,
                "4"
            )
        ) {
            return
        }

        if (fragment is PageInfoProvider) {
            val pageName: String? = fragment.getPageName()
            val pageParams: String?
            pageParams = (fragment.pageParam ?: "").toString()
            // Resetting lastPage lets trackPage send this page again when it reappears; otherwise
            // the duplicate check would drop it.
            if (pageName == PageTracker.lastPage?.first && pageParams == PageTracker.lastPage?.second) {
                PageTracker.lastPage = null
            }
        }
        // Only the fragment last seen resumed triggers the fallback report, and stops of other
        // fragments end here.
        if (PageTracker.currentFragmentRef == null || PageTracker.currentFragmentRef!!
            .get() == null || PageTracker.currentFragmentRef!!
            .get() != fragment
        ) {
            return
        }
        // Report the most recently entered page again once the current fragment stops
        PageTracker.pageInfoMap.let {
            if (it.isEmpty()) return@let
            // The stopped fragment's own entry was already removed on pause, so keys.last() is the
            // most recently inserted remaining page, such as the host activity added in
            // onActivityResumed. Re-putting an existing key keeps its old position.
            val pageInfo = PageTracker.pageInfoMap[it.keys.last()]
            val backMessage = "back to [" + fragment.javaClass.simpleName + "]  page：" + pageInfo?.first + "  params:" + pageInfo?.second + " "
            PageTracker.trackPage(pageInfo?.first ?: "", pageInfo?.second)
        }
    }

    override fun onFragmentCreated(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        bundle: Bundle?,
    ) {
        if (PatchProxy.applyVoidThreeRefs(
                fragmentManager,
                fragment,
                bundle,
                this,
                FragmentLifecycleTracker::class.java,
                "1"
            )
        ) {
            return
        }
        super.onFragmentCreated(fragmentManager, fragment, bundle)
        if (fragment is PageInfoProvider) {
            val provider = fragment
            // Only providers flagged to show on creation are reported by this callback.
            if (provider.isPageShowOnCreated()) {
                val pageName = provider.getPageName()
                if (pageName?.isNotEmpty() == true) {
                    PageTracker.trackPage(pageName, provider.getPageParam())
                }
            }
        }
    }

    /**
     * fragment 生命周期
     */
    override fun onFragmentDestroyed(fragmentManager: FragmentManager, fragment: Fragment) {
        if (PatchProxy.applyVoidTwoRefs(
                fragmentManager,
                fragment,
                this,
                FragmentLifecycleTracker::class.java,
                "5"
            )
        ) {
            return
        }
        super.onFragmentDestroyed(fragmentManager, fragment)

        ModuleLogger.log(Logger2.ImLogger, "AppState", fragment.javaClass.name+" onFragmentDestroyed")
    }
}

internal class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Stores creation time in milliseconds per activity hashCode, only for PageInfoProvider
     * activities that show on creation. The next resume reads and removes it to measure start-up
     * duration.
     */
    val activityStartTimes = java.util.HashMap<Int, Long>()

    override fun onActivityPaused(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(
                activity,
                this,
                ActivityLifecycleTracker::class.java,
                "4"
            )
        ) {
            return
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(
                activity,
                this,
                ActivityLifecycleTracker::class.java,
                "5"
            )
        ) {
            return
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(
                activity,
                savedInstanceState,
                this,
                ActivityLifecycleTracker::class.java,
                "1"
            )
        ) {
            return
        }
        if (activity is FragmentActivity) {
            val supportFragmentManager: FragmentManager = activity.supportFragmentManager
            val fragmentCallbacks: FragmentLifecycleTracker = PageTracker.fragmentCallbacks
            // The true flag also delivers callbacks for child fragments nested inside this
            // activity's fragments.
            supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
            if (activity is PageInfoProvider) {
                val pageInfoProvider: PageInfoProvider = activity
                if (pageInfoProvider.isPageShowOnCreated()) {
                    val weakReference: WeakReference<Activity>? = PageTracker.currentActivityRef
                    // When a different activity becomes current, the old reference is cleared
                    // before it is replaced.
                    if (weakReference?.get() != activity) {
                        if (PageTracker.currentActivityRef != null) {
                            PageTracker.currentActivityRef?.clear()
                        }
                        PageTracker.currentActivityRef = WeakReference(activity)
                    }
                    val pageName: String? = pageInfoProvider.getPageName()
                    if (pageName != null && pageName.isNotEmpty()) {
                        // Automatic page views in Kanas are disabled before this page is reported
                        // by hand.
                        Kanas.get().disableAutoPageView()
                        PageTracker.trackPage(
                            pageName,
                            pageInfoProvider.getPageParam()
                        )
                    }
                    activityStartTimes.put(activity.hashCode(), System.currentTimeMillis())
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (PatchProxy.applyVoidTwoRefs(
                activity,
                outState,
                this,
                ActivityLifecycleTracker::class.java,
                "6"
            )
        ) {
            return
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(
                activity,
                this,
                ActivityLifecycleTracker::class.java,
                "2"
            )
        ) {
            return
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(
                activity,
                this,
                ActivityLifecycleTracker::class.java,
                "3"
            )
        ) {
            return
        }
        // Every resumed activity becomes current, whether or not it is a PageInfoProvider.
        if (PageTracker.currentActivityRef?.get() != activity) {
            if (PageTracker.currentActivityRef != null) {
                PageTracker.currentActivityRef?.clear()
            }
            PageTracker.currentActivityRef = WeakReference(activity)
        }
        if (activity is PageInfoProvider) {
            var pageName: String? = activity.pageName
            if (pageName != null) {
                if (pageName.isNotEmpty()) {
                    val pageParams: Bundle? = activity.pageParam
                    PageTracker.pageInfoMap.put(
                        activity.hashCode(),
                        Pair<String, Bundle?>(pageName, pageParams)
                    )
                    val enterMessage = "[" + pageName + "] [" + activity.javaClass.simpleName + "]  ENTER     param:" + pageParams
                    PageTracker.trackPage(pageName, pageParams)
                }
            }
            // The class-name fallback is used only for the duration stat below, never for
            // trackPage.
            if (pageName.isNullOrEmpty()) {
                pageName = activity.javaClass.simpleName
            }

            // For example, creation at 10000 ms and first resume at 10350 ms gives duration "350"
            // for IMV_APP_PAGE_START. Without a stored time the value is 0 and nothing is sent.
            val activityStartTime: Long =
                activityStartTimes.get(activity.hashCode()) ?: 0L
            if (activityStartTime > 0L) {
                val map = HashMap<String, String>()
                map.put("page", pageName ?: "")
                map.put(
                    "duration",
                    ((System.currentTimeMillis() - activityStartTime).toString() + "")
                )
                KanasReporter.reportCustomStatWithMap("IMV_APP_PAGE_START", map, false)
            }
            // Removing the time means the stat is sent at most once per creation, and later
            // resumes find 0 and skip it.
            activityStartTimes.remove(activity.hashCode())
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(
                activity,
                this,
                ActivityLifecycleTracker::class.java,
                "7"
            )
        ) {
            return
        }
        // Drops the page entry and start time and detaches the shared fragment callbacks, so a
        // destroyed activity leaves no state keyed by its hashCode.
        if (PageTracker.pageInfoMap.containsKey(activity.hashCode())) {
            PageTracker.pageInfoMap.remove(activity.hashCode())
        }

        if (activity is FragmentActivity) {
            activity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(
                PageTracker.fragmentCallbacks
            )
        }
        activityStartTimes.remove(activity.hashCode())
    }
}
