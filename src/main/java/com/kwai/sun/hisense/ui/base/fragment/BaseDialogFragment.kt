/*
 * Provides a dialog fragment base that hosts child fragments, tracks data fetchers and supplies
 * default page info. Android drives its lifecycle: onCreate calls initData, onResume registers the
 * fragment with DataContainerRegistry and then calls onResumed, onPause calls onPaused, and
 * onDestroy releases the fetchers. The fetcher list stays null until initDataContainer creates it,
 * and addUsedDataFetcher and releaseDataFetchers both go through DataFetcherHelper with this
 * fragment as owner. Progress dialogs are handed to the host activity, but only when that host is
 * a BaseActivity. Back presses go to child fragments, and hiding lowers the lifecycle cap so that
 * pause and resume follow visibility.
 */
package com.kwai.sun.hisense.ui.base.fragment

import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.kwai.sun.hisense.ui.base.activity.BaseActivity
import com.trello.rxlifecycle3.components.support.RxDialogFragment
import com.kwai.sun.hisense.ui.base.BackPressHandler
import datacontainer.DataContainerOwner
import datacontainer.DataContainerRegistry
import com.bumptech.glide.load.data.DataFetcher
import datafetcher.DataFetcherHelper
import app.analytics.PageInfoProvider

open class BaseDialogFragment : RxDialogFragment(), BackPressHandler, DataContainerOwner, PageInfoProvider {
    private val TAG = javaClass.simpleName + "@" + this.hashCode()
    /**
     * Stays null until initDataContainer runs, and getDataContainer returns it as it is, so a
     * caller sees null before then.
     */
    private var usedDataFetchers: List<Pair<DataFetcher<*>, String?>>? = null

    fun dismissProgressDialog() {
        val activity = this.activity
        // Nothing happens when the fragment is detached (activity is null) or the host is not a
        // BaseActivity.
        if (activity is BaseActivity) {
            val baseActivity = activity
            baseActivity.dismissProgressDialog()
        }
    }

    override fun getDataContainer(): List<Pair<DataFetcher<*>, String?>>? {
        return usedDataFetchers
    }

    override fun initDataContainer() {
        usedDataFetchers = java.util.ArrayList<Pair<DataFetcher<*>, String?>>()
    }

    open fun initData(savedInstanceState: Bundle?) {}
    fun removeAllChildFragments() {
        val childFragmentManager = childFragmentManager
        // Skipped when there are no children; otherwise one transaction removes all of them.
        if (childFragmentManager.fragments.size > 0) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            for (f in childFragmentManager.fragments) fragmentTransaction.remove(f)
            fragmentTransaction.commit()
        }
    }

    /**
     * 处理activity 在stop或destroy状态下无法添加dialogFragment的问题
     * @param activity context
     * @param tag dialogFragment的tag
     */
    fun showDialogIfActive(activity: FragmentActivity?, tag: String?) {
        val manager = activity?.supportFragmentManager
        // show() commits a transaction, and committing after the manager has saved its state
        // throws, so the dialog is only shown when the activity is neither finishing nor destroyed
        // and its state is not yet saved.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed && manager != null && !manager.isStateSaved) {
            show(manager, tag)
        }
    }

    fun showDialogSafely(manager: FragmentManager, tag: String?) {
        // Once the manager has saved its state the call is dropped without any notice.
        if (manager.isStateSaved) return
        show(manager, tag)
    }

    /**
     * 默认返回false, 当子类处理back事件,或者其子fragment处理了back事件时,返回true
     */
    override fun onBackPressed(): Boolean {
        try {
            // Children are asked in the manager's order, and the first one that returns true stops
            // the search. Any exception along the way also ends the search, and false is returned.
            for (child in childFragmentManager.fragments) {
                if (child is BackPressHandler) {
                    if ((child as BackPressHandler).onBackPressed()) return true
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate with the same bundle, before any view exists.
        initData(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the fetchers added through addUsedDataFetcher, after super.onDestroy has run.
        releaseDataFetchers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 隐藏时把生命周期上限设为STARTED，显示时恢复为RESUMED
     * @param hidden hidden结果
     */
    override fun onHiddenChanged(hidden: Boolean) {
        try {
            val fragmentManager = parentFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            if (hidden) {
                // Capping a resumed fragment at STARTED makes it run onPause, and so onPaused,
                // while hidden. Raising the cap to RESUMED when it is shown again runs onResume,
                // which registers the fragment again and fires onResumed.
                fragmentTransaction.setMaxLifecycle(this, Lifecycle.State.STARTED)
            } else {
                fragmentTransaction.setMaxLifecycle(this, Lifecycle.State.RESUMED)
            }
            // Allows state loss because visibility can change after the manager has saved its
            // state.
            fragmentTransaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        onPaused(true)
    }

    @CallSuper
    open fun onPaused(shouldStatistics: Boolean) {}
    override fun onResume() {
        super.onResume()
        // Registration is repeated on every resume, including each time the fragment is un-hidden.
        DataContainerRegistry.register(this)
        onResumed(true)
    }

    @CallSuper
    open fun onResumed(shouldStatistics: Boolean) {}
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On restore, the children the manager re-created are removed, so that only fragments
        // added for the new view remain.
        if (savedInstanceState != null) {
            removeAllChildFragments()
        }
    }

    override fun addUsedDataFetcher(fetcher: DataFetcher<*>, key: String?) {
        DataFetcherHelper.add(this, fetcher, key)
    }

    fun replaceComponentFragment(@IdRes id: Int, fragment: Fragment, tag: String? = null) {
        childFragmentManager
                .beginTransaction()
                .replace(id, fragment, tag)
                .commitAllowingStateLoss()
    }

    @Deprecated("此方法已弃用")
    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {}

    fun showProgressDialog(message: CharSequence?, cancelable: Boolean) {
        val activity = this.activity
        if (activity is BaseActivity) {
            val baseActivity = activity
            baseActivity.showProgressDialog(message, cancelable)
        }
    }

    /**
     * Defaults for page info: an empty name and no parameters; subclasses override these to
     * describe themselves.
     */
    override fun getPageName(): String {
        return ""
    }

    override fun getPageParam(): Bundle? {
        return null
    }

    override fun isPageShowOnCreated(): Boolean {
        return true
    }

    override fun releaseDataFetchers() {
        DataFetcherHelper.release(this)
    }
}
