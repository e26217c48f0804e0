/*
 * Decides which pages show a back-entry button and hooks that decision into the Activity and
 * Fragment lifecycles. A lazy singleton holds a whitelist that maps activity class names to
 * optional lists of fragment class names. After registerCallbacks is called with the Application,
 * each created FragmentActivity gets fragmentCallbacks registered recursively. Those callbacks
 * call isWhitelistedPage and consumeKuaishouSource, which reads and strips the "from" intent
 * extra, before removing or showing the button on a BaseActivity.
 */
package com.kwai.sun.hisense.ui.common.kuaishou

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.ui.login.OneKeyLoginActivity
import com.kwai.sun.hisense.ui.main.MainActivity

import service.ServiceLocator

import entry.KuaishouEntryManager

import module.ErrorHandler
import module.ThirdPartyLoginService

/**
 * 快手入口页面管理类：在这里注册白名单，所有需要支持显示快手入口按钮的页面一定要注册上来
 * 其中包涵显示快手入口按钮的条件（是否需要快手源，是否属于页面白名单之内）
 */
class KuaishouButtonPageManager {
    /**
     * Keys are activity class names. A null or empty value whitelists the activity itself, while a
     * non-empty list whitelists only those fragments inside it. The map is built once through
     * ServiceLocator, so those services must be ready before the first getInstance.
     */
    private val pageMap = HashMap<String, ArrayList<String>?>().apply {
        // 需要显示快手入口的页面白名单
        // MainActivityontab 要特殊显示
        put(MainActivity::class.java.name, ServiceLocator.getService(ErrorHandler::class.java).getMainTabPageNames())
        //KtvPrepareActivity
        put("com.kwai.sun.hisense.ui.record.KtvPrepareActivity", null)
        put(ServiceLocator.getService(ThirdPartyLoginService::class.java).getLoginPageName(), null)
        put(OneKeyLoginActivity::class.java.name, null)
        put(ServiceLocator.getService(ErrorHandler::class.java).getRecordPageName(), null)

    }

    //当前实现是注册 Application 的 activity callbacks， 在开始创建 Activity，结束销毁 Activity 的时候，分别添加/移除对应页面的fragment lifecycle callbacks，此中保证了后续新增的页面使用快手回退按钮同样支持，只需要在 pageMap 中注册页面即可。
     val activityCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is FragmentActivity) {
                // Passing true makes the callbacks also fire for child fragments nested inside
                // this activity's fragments.
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (activity is FragmentActivity) {
                // Paired with the registration above, so the destroyed activity's FragmentManager
                // releases the callbacks.
                activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
            }
        }

        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}

    }

    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        // Removes the button only for fragments listed under their host activity in pageMap.
        override fun f(fragmentManager: FragmentManager, fragment: Fragment) {
            // 移除快手入口
            if (isWhitelistedPage(fragment) && fragment.activity is BaseActivity) {
                (fragment.activity as BaseActivity).removeBackKuaishouButtonView()
            }
        }

        // Consuming strips the "from" extra from the host intent, so later fragments of the same
        // launch get false here.
        override fun i(fragmentManager: FragmentManager, fragment: Fragment) {
            // 消费到快手源时展示快手入口
            if (consumeKuaishouSource(fragment) && fragment.activity is BaseActivity) {
                //显示快手入口
                KuaishouEntryManager.getEntryService()?.showEntryButton(fragment.requireActivity() as BaseActivity, true)
            }
        }

        override fun c(fragmentManager: FragmentManager, fragment: Fragment, savedInstanceState: Bundle?) {

        }

        override fun l(fragmentManager: FragmentManager, fragment: Fragment) {

        }
    }

    /**
     * 注册生命周期
     */
    fun registerCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(activityCallbacks)
    }


    /**
     * 判断该页面/fragment 是否在需要展示快手入口的白名单中，注意：可以传入 Activity/Fragment
     */
    private fun isWhitelistedPage(obj: Any?): Boolean {
        // Example: for MainActivity with a non-empty tab list, the activity itself gives false,
        // and a fragment whose class name is in that list gives true. For KtvPrepareActivity,
        // whose value is null, the activity gives true but its fragments give false.
        when (obj) {
            is Activity -> {
                obj.javaClass.name.let { pageName ->
                    if (pageMap.containsKey(pageName)) {
                        val fragmentList: Collection<String>? = pageMap[pageName]
                        // 无依赖fragment可以直接接入快手页面
                        if (fragmentList.isNullOrEmpty()) {
                            return true
                        }
                    }
                }
            }
            is Fragment -> {
                obj.activity?.let { activity ->
                    activity.javaClass.name.let { activityName ->
                        if (pageMap.containsKey(activityName)) {
                            pageMap[obj.activity?.javaClass?.name]?.contains(obj.javaClass.name)?.let {
                                if (it) {
                                    return true
                                }
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * 申请消费快手源数据的条件：
     * 1.需要属于注册了快手入口的白名单页面
     * 2.如果是Activity,消费快手源数据
     * 3. 如果是fragment,消费快手源数据
     */
    fun consumeKuaishouSource(any: Any): Boolean {
        // The whitelist check runs first, so the "from" extra stays untouched on pages that are
        // not registered.
        if (!isWhitelistedPage(any)) {
            return false
        }
        when (any) {
            is Activity -> {
                // Activity 消费
                val from = any.intent.getStringExtra("from")
                // A missing extra gives null, and the nullable equals returns false for it.
                if (from.equals("kuaishou")) {
                    any.intent?.removeExtra("from")
                    // 消费掉快手源数据
                    return true
                }
            }
            is Fragment -> {
                // Fragment 消费
                // fragment 如果 activity 已经被销毁， 什么都不处理
                if (any.activity != null) {
                    // Fragments read the host activity's intent, so an activity and its fragments
                    // share one single-use flag.
                    val from = any.activity?.intent?.getStringExtra("from")
                    if (from.equals("kuaishou")) {
                        any.activity?.intent?.removeExtra("from")
                        // 消费掉快手源数据
                        return true
                    }
                }
            }
        }
        return false
    }

    companion object {
        /**
         * SYNCHRONIZED mode builds exactly one instance and whitelist, even under concurrent first
         * calls.
         */
        private val instanceLazy: Lazy<KuaishouButtonPageManager> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            KuaishouButtonPageManager()
        }

        /**
         * 获取单例
         */
        @JvmStatic
        fun getInstance(): KuaishouButtonPageManager {
            return instanceLazy.value
        }
    }
}
