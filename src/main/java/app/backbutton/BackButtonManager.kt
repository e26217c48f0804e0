/*
 * Watches every activity and fragment through lifecycle callbacks and, when a listed fragment
 * resumes with launch extras naming an allowed source or a back URL, asks the callback service to
 * show a back-button overlay on its BaseActivity. register() installs the activity callbacks,
 * which attach the shared fragment callbacks to each FragmentActivity's fragment manager on
 * creation and detach them on destruction. The getters read the host activity's intent and remove
 * each extra they return, so the overlay data is consumed once. isExempt gates every read and the
 * removal on pause, using the allow-list map built when the singleton is constructed.
 */
package app.backbutton

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.main.MainActivity

import app.ktv.IxreNixView

import kotlin.LazyThreadSafetyMode

import app.bridge6.AppFeatureApi
import app.bridge6.FragmentLauncher

import callback3.CallbackServiceHolder
import service.ServiceLocator

/**
 * 拦截界面生命周期，获取外跳数据
 */
class BackButtonManager {

    // 默认需要展示返回按钮的Activity/Fragment的类名
    private val ALLOW_LIST_MAP = HashMap<String, ArrayList<String>?>().apply {
        // Keys are activity class names; a non-empty list value limits matching to the fragment
        // class names it holds, while a null value lets the activity itself match. The
        // MainActivity entry takes selectedPaths, so MainActivity itself matches only if that list
        // is null or empty.
        put(MainActivity::class.java.name, ServiceLocator.get(AppFeatureApi::class.java).selectedPaths)
        put(ServiceLocator.get(FragmentLauncher::class.java).tag, null)
        put(ServiceLocator.get(AppFeatureApi::class.java).deviceId, null)
        put(ServiceLocator.get(IxreNixView::class.java).roomName, null)
        put(ServiceLocator.get(AppFeatureApi::class.java).deviceModel, null)
    }

    companion object {
        const val SOURCE_KUAISHOU = "kuaishou"
        const val SOURCE_KUAISHOU_APP = "kuaishou-app"
        const val SOURCE_NEBULA_APP = "nebula-app"

        // 应用间跳转的入口，如快手App，返回按钮增加外跳的按钮
        private val ALLOWED_SOURCE = arrayListOf(SOURCE_KUAISHOU, SOURCE_KUAISHOU_APP, SOURCE_NEBULA_APP)

        /**
         * SYNCHRONIZED lazy creates one instance across threads; ALLOW_LIST_MAP is filled from
         * ServiceLocator during that construction, so those services must be resolvable on the
         * first getInstance() call.
         */
        private val LAZY_INSTANCE = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BackButtonManager()
        }

        @JvmStatic
        fun getInstance(): BackButtonManager {
            return LAZY_INSTANCE.value
        }
    }

    /**
     * Only activities created after this call get the fragment callbacks attached.
     */
    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(activityCallbacks)
    }

    private val activityCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is FragmentActivity) {
                val fragmentManager = activity.supportFragmentManager
                // recursive = true makes fragments in child fragment managers report here too; one
                // callbacks object is shared by all activities.
                fragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
            }
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (activity is FragmentActivity) {
                val fragmentManager = activity.supportFragmentManager
                fragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
            }
        }
    }

    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentCreated(fragmentManager: FragmentManager, fragment: Fragment, savedInstanceState: Bundle?) {
        }

        override fun onFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) {
            // Each getter removes its extra when it returns a value, so a later resume of the same
            // fragment gets empty strings and shows nothing. Example: intent from=kuaishou,
            // backurl=x shows the overlay on the first resume only.
            val myFrom = getFromSource(fragment)
            val myBackUrl = getBackUrl(fragment)
            val btnImg = getExtra(fragment, "btnImg")
            // Either a source or a back URL is enough; btnImg may be empty. The BaseActivity check
            // also guarantees requireActivity() below has an activity to return.
            if ((myFrom.isNotEmpty() || myBackUrl.isNotEmpty()) && fragment.activity is BaseActivity) {
                val callbackService = CallbackServiceHolder.getCallbackService()
                callbackService?.showOverlay(
                    fragment.requireActivity() as BaseActivity,
                    true,
                    myFrom,
                    myBackUrl,
                    btnImg
                )
            }
        }

        override fun onFragmentStopped(fragmentManager: FragmentManager, fragment: Fragment) {
        }

        override fun onFragmentPaused(fragmentManager: FragmentManager, fragment: Fragment) {
            // Removes the button on every pause of a listed fragment, whether or not an overlay
            // was shown for it.
            if (isExempt(fragment) && fragment.activity is BaseActivity) {
                (fragment.activity as BaseActivity).removeBackKuaishouButtonView()
            }
        }
    }

    /**
     * Returns "from" only when it is one of ALLOWED_SOURCE; an unlisted value such as "other"
     * stays in the intent and "" is returned. Fragments read their host activity's intent.
     */
    fun getFromSource(any: Any): String {
        if (!isExempt(any)) {
            return ""
        }
        when (any) {
            is Activity -> {
                any.intent.getStringExtra("from")?.let {
                    if (it.isNotEmpty() && ALLOWED_SOURCE.contains(it)) {
                        any.intent?.removeExtra("from")
                        return it
                    }
                }
            }
            is Fragment -> {
                if (any.activity != null) {
                    any.activity?.intent?.getStringExtra("from")?.let {
                        if (it.isNotEmpty() && ALLOWED_SOURCE.contains(it)) {
                            any.activity?.intent?.removeExtra("from")
                            return it
                        }
                    }
                }
            }
            else -> return ""
        }
        return ""
    }

    /**
     * Same flow as getFromSource, but any non-empty backurl is accepted and then removed.
     */
    fun getBackUrl(any: Any): String {
        if (!isExempt(any)) {
            return ""
        }
        when (any) {
            is Activity -> {
                any.intent.getStringExtra("backurl")?.let {
                    if (it.isNotEmpty()) {
                        any.intent?.removeExtra("backurl")
                        return it
                    }
                }
            }
            is Fragment -> {
                if (any.activity != null) {
                    any.activity?.intent?.getStringExtra("backurl")?.let {
                        if (it.isNotEmpty()) {
                            any.activity?.intent?.removeExtra("backurl")
                            return it
                        }
                    }
                }
            }
            else -> return ""
        }
        return ""
    }

    /**
     * Same flow for an arbitrary key; an empty value stays in the intent and yields "".
     */
    fun getExtra(any: Any, key: String): String {
        if (!isExempt(any)) {
            return ""
        }
        when (any) {
            is Activity -> {
                any.intent.getStringExtra(key)?.let {
                    if (it.isNotEmpty()) {
                        any.intent?.removeExtra(key)
                        return it
                    }
                }
            }
            is Fragment -> {
                if (any.activity != null) {
                    any.activity?.intent?.getStringExtra(key)?.let {
                        if (it.isNotEmpty()) {
                            any.activity?.intent?.removeExtra(key)
                            return it
                        }
                    }
                }
            }
            else -> return ""
        }
        return ""
    }

    /**
     * An activity matches when its class name is a key mapped to null or an empty list; a fragment
     * matches when its host activity's list contains the fragment's class name. Example:
     * MainActivity mapped to ["a.B"] makes fragment a.B inside MainActivity match but not
     * MainActivity itself. Null and any other type give false.
     */
    private fun isExempt(o: Any?): Boolean {
        when (o) {
            is Activity -> {
                if (ALLOW_LIST_MAP.containsKey(o.javaClass.name)) {
                    // 如果无fragment拦截
                    if (ALLOW_LIST_MAP[o.javaClass.name].isNullOrEmpty()) {
                        return true
                    }
                }
            }
            is Fragment -> {
                val activityName = o.activity?.javaClass?.name
                if (activityName != null && ALLOW_LIST_MAP.containsKey(activityName)) {
                    //如果拦截当前fragment
                    if (ALLOW_LIST_MAP[activityName]?.contains(o.javaClass.name) == true) {
                        return true
                    }
                }
            }
        }
        return false
    }
}
