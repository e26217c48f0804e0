/*
 * Serves as the base for the app's dialog fragments. Every lifecycle callback is pushed into a
 * BehaviorSubject so Rx streams can be bound to it, and visibility flags follow onVisible and
 * onInVisible. Start events (CREATE, START, RESUME, CREATE_VIEW) are emitted after the framework's
 * super call and end events (PAUSE, STOP, DESTROY_VIEW, DESTROY) before it, so bound streams stop
 * before teardown. A process-wide list shared by all instances records open dialogs: onViewCreated
 * adds to it, onDestroy removes from it, and when it grows past ten the oldest is dismissed.
 * Helpers manage child fragments, guard show() on fragment-manager state, forward progress dialogs
 * to a BaseActivity host, and lay the window out as a bottom sheet when layoutHeight is nonzero.
 */
package com.zalmevik.framework.page.ui.base.fragment

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.CallSuper
import androidx.annotation.CheckResult
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import com.kwai.sun.hisense.ui.base.BackPressHandler
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.android.RxLifecycleAndroid
import datafetch.BaseCache
import datafetch.FeedContainer
import datafetch.addFetcher
import datafetch.flushPending
import datafetch.removeFetcher
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.LinkedList
import kotlin.jvm.JvmField
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.LifecycleTransformer
import app.logging2.Logger2
import app.analytics.PageInfoProvider
import app.analytics.PageTracker
import app.switchconfig.SwitchConfigManagerImpl

/**
 * 提供应用程序基本生命周期的 DialogFragment.
 */
open class BaseDialogFragment : DialogFragment(), BackPressHandler, PageInfoProvider, FeedContainer,
    LifecycleProvider<FragmentEvent> {

    /**
     * Per-instance label built from the runtime class's simple name and hashCode, e.g.
     * "ShareDialog@123456". It is not the fragment-manager tag passed to show().
     */
    @JvmField
    val tag: String = this.javaClass.getSimpleName() + "@" + this.hashCode()
    /**
     * True from onViewCreated until onDestroyView.
     */
    var viewCreated: Boolean = false
    /**
     * Stays null until initDataContainer assigns a fresh empty list.
     */
    override var dataContainer: MutableList<Pair<BaseCache<*>, String>>? = null
    private var visible: Boolean = false
    /**
     * Still true while the first onResume calls onVisible(true), so an onVisible override can tell
     * the first show from later ones; it is cleared right after.
     */
    var firstResume: Boolean = true
    /**
     * A BehaviorSubject replays its latest event to each new subscriber, which lets
     * bindToLifecycle pick the matching end event even when it is called mid-lifecycle.
     */
    private val lifecycleSubject: BehaviorSubject<FragmentEvent> =
        BehaviorSubject.create<FragmentEvent>()

    /**
     * 添加子Fragment，防止重复添加
     */
    open fun addComponentFragmentIfNull(@IdRes id: Int, fragment: Fragment?, tag: String?) {
        if (PatchProxy.isSupport(
                BaseDialogFragment::class.java
            ) && PatchProxy.applyVoidThreeRefs(
                id,
                fragment,
                tag,
                this,
                BaseDialogFragment::class.java,
                "19"
            )
        ) {
            return
        }
        // An existing child with this tag skips the add; otherwise a null fragment throws on the
        // !! assertion.
        if (getChildFragmentManager().findFragmentByTag(tag) == null) {
            getChildFragmentManager().beginTransaction().add(id, fragment!!, tag).commit()
        }
    }

    @CheckResult
    override fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        val patch = PatchProxy.apply(null, this, BaseDialogFragment::class.java, "3")
        if (patch != PatchProxyResult::class.java) {
            return patch as LifecycleTransformer<T>
        }
        // bindFragment ends the stream at the event paired with the latest one. For example, bound
        // after RESUME it completes at PAUSE, and bound after CREATE_VIEW it completes at
        // DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(this.lifecycleSubject)
    }

    /**
     * 隐藏 loading dialogFragment
     */
    fun dismissProgressDialog() {
        if (PatchProxy.applyVoid(null, this, BaseDialogFragment::class.java, "21")) {
            return
        }
        // Does nothing unless the host activity is a BaseActivity; a detached fragment has a null
        // activity and is skipped too.
        val activity: Activity? = this.getActivity()
        var baseActivity: BaseActivity? = null
        if (activity is BaseActivity) {
            baseActivity = activity
        }
        if (baseActivity != null) {
            baseActivity.dismissProgressDialog()
        }
    }

    override fun initDataContainer() {
        if (PatchProxy.applyVoid(null, this, BaseDialogFragment::class.java, "23")) {
            return
        }
        dataContainer = ArrayList<Pair<BaseCache<*>, String>>()
    }

    fun isContextValid(): Boolean {
        val patch = PatchProxy.apply(null, this, BaseDialogFragment::class.java, "24")
        if (patch != PatchProxyResult::class.java) {
            return patch as Boolean
        }
        val activity: Activity? = this.getActivity()
        // True only while the fragment has a context and its activity exists and is neither
        // finishing nor destroyed.
        return this.getContext() != null && activity != null && !activity.isFinishing() && !activity.isDestroyed()
    }


    fun isFragmentVisible(): Boolean {
        return visible
    }

    /**
     * 移除所有子 Fragment
     */
    fun removeChildFragments() {
        if (PatchProxy.applyVoid(null, this, BaseDialogFragment::class.java, "17")) {
            return
        }
        if (getChildFragmentManager().getFragments().size > 0) {
            // Removals are queued on the transaction and run only at commitNow, so the loop never
            // changes the list it iterates. commitNow runs them synchronously, leaving no children
            // when onViewCreated returns to a subclass.
            val transaction = getChildFragmentManager().beginTransaction()
            val fragments: MutableList<Fragment> = getChildFragmentManager().getFragments()
            for (fragment in fragments) {
                transaction.remove(fragment)
            }
            transaction.commitNow()
        }
    }

    /**
     * 记录已显示的 Dialog，超过上限时关闭最早的一个
     */
    fun enqueueDialog() {
        if (PatchProxy.applyVoid(null, this, BaseDialogFragment::class.java, "13")) {
            return
        }
        // This method and dequeueDialog read the same switch, which defaults to true, so recording
        // stays on unless the config turns it off.
        if (!SwitchConfigManagerImpl.getInstance()
                .getBoolean("enableDialogCountSwitch", true)
        ) {
            return
        }
        // offer appends at the tail, so the head is the oldest remaining entry. For example, the
        // eleventh dialog makes size 11, which exceeds maxDialogCount and dismisses the first one.
        openDialogs.offer(this)
        if (openDialogs.size > maxDialogCount) {
            try {
                val dialogFragment: BaseDialogFragment? = openDialogs.pollFirst()
                if (dialogFragment != null) {
                    // The dismissed dialog's own onDestroy later calls dequeueDialog, whose remove
                    // finds nothing because pollFirst already took it.
                    dialogFragment.dismiss()
                }
            } catch (e: Exception) {
                Logger2.ImLogger.error(
                    "BaseDialogFragment",
                    e.toString()
                )
            }
        }
    }

    @CheckResult
    override fun lifecycle(): Observable<FragmentEvent> {
        val patch = PatchProxy.apply(null, this, BaseDialogFragment::class.java, "1")
        if (patch != PatchProxyResult::class.java) {
            return patch as Observable<FragmentEvent>
        }
        // hide() hands out the subject as a plain Observable, so callers cannot push events into
        // it.
        return this.lifecycleSubject.hide()
    }

    /**
     * 从已显示的 Dialog 记录中移除
     */
    fun dequeueDialog() {
        if (PatchProxy.applyVoid(null, this, BaseDialogFragment::class.java, "14")) {
            return
        }
        if (!SwitchConfigManagerImpl.getInstance()
                .getBoolean("enableDialogCountSwitch", true)
        ) {
            return
        }
        // Removes the first entry equal to this; if there is no such entry, nothing happens.
        openDialogs.remove(this)
    }

    /**
     * 安全地显示 DialogFragment
     */
    fun showDialogSafely(activity: FragmentActivity?, tag: String?) {
        if (PatchProxy.applyVoidTwoRefs(
                activity,
                tag,
                this,
                BaseDialogFragment::class.java,
                "16"
            )
        ) {
            return
        }
        val fragmentManager: FragmentManager? =
            if (activity != null) activity.getSupportFragmentManager() else null
        // Skipped when the activity is null, finishing or destroyed, or when the fragment manager
        // has already saved its state.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && fragmentManager != null && !fragmentManager.isStateSaved()) {
            show(fragmentManager, tag)
        }
    }

    /**
     * BackPressHandler
     * 分发并处理 onBackPressed Event
     */
    override fun onBackPressed(): Boolean {
        val patch = PatchProxy.apply(null, this, BaseDialogFragment::class.java, "22")
        if (patch != PatchProxyResult::class.java) {
            return patch as Boolean
        }
        try {
            for (fragment in getChildFragmentManager().getFragments()) {
                // Children are asked in fragment-manager order, and the first one that returns
                // true stops the loop. An exception while iterating makes the method return false.
                if (fragment is BackPressHandler && (fragment as BackPressHandler).onBackPressed()) {
                    return true
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(
                savedInstanceState,
                this,
                BaseDialogFragment::class.java,
                "4"
            )
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        this.lifecycleSubject.onNext(FragmentEvent.CREATE)
        // initData runs after CREATE is emitted and before any view exists, receiving the saved
        // state, or null on first creation.
        this.initData(savedInstanceState)
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, BaseDialogFragment::class.java, "12")) {
            return
        }
        this.lifecycleSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()
        // Pending fetchers are flushed and the dialog is dropped from openDialogs only after the
        // framework's onDestroy has run.
        this.cancelDataFetchers()
        dequeueDialog()
    }

    override fun onDestroyView() {
        if (PatchProxy.applyVoid(null, this, BaseDialogFragment::class.java, "11")) {
            return
        }
        this.lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
        this.viewCreated = false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (PatchProxy.isSupport(
                BaseDialogFragment::class.java
            ) && PatchProxy.applyVoidOneRefs(
                hidden,
                this,
                BaseDialogFragment::class.java,
                "10"
            )
        ) {
            return
        }
        try {
            // Hiding caps the fragment at STARTED, which pauses a resumed fragment and so calls
            // onInVisible(true). Showing lifts the cap to RESUMED, driving onResume and
            // onVisible(true). The transaction commits asynchronously, and any failure is only
            // printed.
            val transaction: FragmentTransaction =
                getParentFragmentManager().beginTransaction()
            if (hidden) {
                transaction.setMaxLifecycle(this, Lifecycle.State.STARTED)
            } else {
                transaction.setMaxLifecycle(this, Lifecycle.State.RESUMED)
            }
            transaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @CallSuper
    open fun onInVisible(fromLifecycle: Boolean) {
        this.visible = false
    }

    override fun onPause() {
        if (PatchProxy.applyVoid(null, this, BaseDialogFragment::class.java, "8")) {
            return
        }
        this.lifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
        this.onInVisible(true)
    }

    override fun onResume() {
        if (PatchProxy.applyVoid(null, this, BaseDialogFragment::class.java, "7")) {
            return
        }
        super.onResume()
        this.lifecycleSubject.onNext(FragmentEvent.RESUME)

        PageTracker.trackFragment(this)

        this.onVisible(true)
        this.firstResume = false
    }

    override fun onStart() {
        if (PatchProxy.applyVoid(null, this, BaseDialogFragment::class.java, "6")) {
            return
        }
        super.onStart()
        this.lifecycleSubject.onNext(FragmentEvent.START)

        val dialog: Dialog? = getDialog()
        var window: Window? = null
        if (dialog != null) {
            window = dialog.getWindow()
        }
        // Reapplied on every onStart. For example, layoutHeight 600 gives a window 600 px tall and
        // full width, pinned to the bottom with a transparent background. Any nonzero value
        // passes, including negative LayoutParams constants such as WRAP_CONTENT.
        if (this.layoutHeight != 0 && window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, this.layoutHeight)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onStop() {
        if (PatchProxy.applyVoid(null, this, BaseDialogFragment::class.java, "9")) {
            return
        }
        this.lifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(
                view,
                savedInstanceState,
                this,
                BaseDialogFragment::class.java,
                "5"
            )
        ) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        this.lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
        if (savedInstanceState != null) {
            // 防止重复添加 Fragment
            removeChildFragments()
        }
        this.viewCreated = true
        // A dialog joins openDialogs once its view exists, not when show() is called.
        enqueueDialog()
    }

    /**
     * Fragment 可见时回调，子类可重写此方法
     */
    @CallSuper
    open fun onVisible(fromLifecycle: Boolean) {
        this.visible = true
    }

    // The dialog pages set their style and reach their dialog under these names.
    fun setDialogStyle(style: Int, theme: Int) = setStyle(style, theme)

    fun currentDialog(): Dialog? = dialog

    /**
     * 安全地显示 DialogFragment
     */
    fun showDialog(manager: FragmentManager, tag: String?) {
        if (PatchProxy.applyVoidTwoRefs(
                manager,
                tag,
                this,
                BaseDialogFragment::class.java,
                "15"
            )
        ) {
            return
        }
        // Does nothing once the manager has saved its state. Unlike showDialogSafely, no activity state
        // is checked.
        if (manager.isStateSaved()) {
            return
        }
        show(manager, tag)
    }

    /**
     * @param id Fragment 所在布局 id
     * @param fragment Fragment
     * 替换子Fragment
     */
    fun replaceComponentFragment(@IdRes id: Int, fragment: Fragment, tag: String? = null) {
        if (PatchProxy.isSupport(
                BaseDialogFragment::class.java
            ) && PatchProxy.applyVoidThreeRefs(
                id,
                fragment,
                tag,
                this,
                BaseDialogFragment::class.java,
                "18"
            )
        ) {
            return
        }
        // commit() is asynchronous, so the new child is not in the child manager until the
        // transaction executes.
        getChildFragmentManager().beginTransaction().replace(id, fragment, tag).commit()
    }

    /**
     * 显示 loading dialogFragment
     */
    fun showProgressDialog(message: CharSequence?, cancelable: Boolean) {
        if (PatchProxy.isSupport(
                BaseDialogFragment::class.java
            ) && PatchProxy.applyVoidTwoRefs(
                message,
                cancelable,
                this,
                BaseDialogFragment::class.java,
                "20"
            )
        ) {
            return
        }
        val activity: Activity? = this.getActivity()
        var baseActivity: BaseActivity? = null
        if (activity is BaseActivity) {
            baseActivity = activity
        }
        if (baseActivity != null) {
            // Only a BaseActivity host shows the progress dialog; for any other host the call does
            // nothing.
            baseActivity.showProgressDialog(message, cancelable)
        }
    }

    @CheckResult
    override fun <T> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T> {
        val patch = PatchProxy.applyOneRefs(event, this, BaseDialogFragment::class.java, "2")
        if (patch != PatchProxyResult::class.java) {
            return patch as LifecycleTransformer<T>
        }
        // Completes the stream when the given event is emitted. If that event is already the
        // latest one, the BehaviorSubject replays it and the stream ends at once.
        return RxLifecycle.bindUntilEvent(this.lifecycleSubject, event)
    }

    override fun addDataFetcher(fetcher: BaseCache<*>, key: String) {
        addFetcher(fetcher, key)
    }

    override fun removeDataFetcher(fetcher: BaseCache<*>, key: String) {
        removeFetcher(fetcher, key)
    }

    override fun cancelDataFetchers() {
        // onDestroy calls this after the framework's super call.
        flushPending()
    }

    override fun getPageName(): String {
        // The empty name and null params are defaults for PageInfoProvider;
        // PageTracker.trackFragment receives this fragment on each resume.
        return ""
    }

    override fun getPageParam(): Bundle? {
        return null
    }

    open fun initData(savedInstanceState: Bundle?) {
    }

    override fun isPageShowOnCreated(): Boolean {
        return true
    }

    /**
     * 底部弹出时的窗口高度，为 0 时不修改窗口布局
     *
     * @return 期望的高度
     */
    open val layoutHeight: Int
        get() = 0

    /**
     * Final and empty, so the framework's hint is ignored and subclasses cannot restore it;
     * visibility is tracked through onVisible and onInVisible instead.
     */
    @Deprecated("此方法已弃用")
    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    }

    /** Dismisses at once: the removal runs now, not on a later frame. */
    fun dismissNow() {
        dismiss()
        // executePendingTransactions must run on the main thread, and parentFragmentManager throws
        // IllegalStateException when the fragment is not attached.
        parentFragmentManager.executePendingTransactions()
    }

    companion object {
        /**
         * Shared by every instance in the process and not synchronized; the calls shown here reach
         * it from lifecycle callbacks on the main thread.
         */
        @JvmField
        val openDialogs: LinkedList<BaseDialogFragment> =
            LinkedList<BaseDialogFragment>()

        /**
         * enqueueDialog removes one entry whenever an add pushes the size past this value.
         */
        @JvmField
        val maxDialogCount = 10
    }
}
