/*
 * Android fragment base that republishes its own lifecycle callbacks as RxLifecycle FragmentEvents
 * through a BehaviorSubject, so that streams can be bound with bindUntilEvent or bindToLifecycle.
 * The same callbacks keep the flags isFragmentCreated, isFragmentVisible and isFirstResume, report
 * page tracking on each resume, and clear restored child fragments when the view is rebuilt from
 * saved state. Helper methods add, replace, look up and remove child fragments by container id or
 * tag, forward progress dialogs to a BaseActivity host and pass back presses to children. Most
 * lifecycle and helper methods first offer the call to PatchProxy and skip their own body when it
 * reports the call handled.
 */
package com.zalmevik.framework.page.ui.base.fragment

import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.CheckResult
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.android.RxLifecycleAndroid
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import com.kwai.sun.hisense.ui.base.BackPressHandler
import app.analytics.PageInfoProvider
import app.analytics.PageTracker
import callback3.CallbackServiceHolder
import state.StateValue
import datafetch.BaseCache
import datafetch.FeedContainer

/**
 * Fragment基类，如果没有特殊需求，请继承此类
 */
open class BaseFragment : Fragment(), BackPressHandler, PageInfoProvider, FeedContainer,
    LifecycleProvider<FragmentEvent> {

    /**
     * Joins the runtime simple class name and this instance's hash code, e.g.
     * "HomeFragment@123456789", so two instances of the same subclass get different tags unless
     * their hash codes collide.
     */
    @JvmField
    val TAG =
        javaClass.simpleName + "@" + hashCode()

    /**
     * BehaviorSubject keeps the latest event, so a new subscriber to lifecycle() first receives
     * the current state and then the events that follow.
     */
    private val lifecycleSubject = BehaviorSubject.create<FragmentEvent>()

    /**
     * Set at the end of onViewCreated and cleared in onDestroyView, so it is true only while the
     * view exists between those two callbacks.
     */
    var isFragmentCreated = false

    /**
     * Null until initDataContainer runs. cancelDataFetchers empties it in onDestroy.
     */
    override var dataContainer: MutableList<Pair<BaseCache<*>, String>>? = null

    /**
     * Set by onVisible on every resume and cleared by onInVisible on every pause, so it tracks
     * isResumed.
     */
    @Deprecated("deprecated", replaceWith = ReplaceWith("isResumed"))
    var isFragmentVisible: Boolean = false


    /**
     * Hook called at the end of onCreate, after CREATE has been emitted, with the same saved
     * state; empty here.
     */
    open fun initData(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, BaseFragment::class.java, "4")) {
            return
        }
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE)
        initData(savedInstanceState)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, BaseFragment::class.java, "5")) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
        // On restore the child FragmentManager has already recreated the previous children, and
        // they are removed so that subclass code running after super.onViewCreated can add fresh
        // ones without duplicates.
        if (savedInstanceState != null) {
            removeChildFragments()
        }
        isFragmentCreated = true
    }

    /**
     * Final and empty, so subclasses cannot react to visibility hints; visibility reaches them
     * only through onVisible and onInVisible, driven by resume and pause.
     */
    @Deprecated(message = "此方法已弃用")
    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    }

    override fun onStart() {
        if (PatchProxy.applyVoid(null, this, BaseFragment::class.java, "6")) {
            return
        }
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
    }

    /**
     * True until the first onResume completes, so onVisible gets true exactly once per instance
     * and false on every later resume.
     */
    var isFirstResume = true
    override fun onResume() {
        if (PatchProxy.applyVoid(null, this, BaseFragment::class.java, "7")) {
            return
        }
        // RESUME is emitted after super.onResume, while PAUSE, STOP, DESTROY_VIEW and DESTROY are
        // emitted before their super calls, so streams ending on a teardown event complete before
        // the framework teardown runs.
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME)
        // The page name goes to the callback service, when one is registered, before tracking and
        // onVisible run.
        CallbackServiceHolder.getCallbackService()?.setTrackSource(getPageName())
        PageTracker.trackFragment(this)
        onVisible(isFirstResume)
        isFirstResume = false
    }

    override fun onPause() {
        if (PatchProxy.applyVoid(null, this, BaseFragment::class.java, "8")) {
            return
        }
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
        // onInVisible always receives true from here, on every pause.
        onInVisible(true)
    }

    override fun onStop() {
        if (PatchProxy.applyVoid(null, this, BaseFragment::class.java, "9")) {
            return
        }
        lifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    override fun onDestroyView() {
        if (PatchProxy.applyVoid(null, this, BaseFragment::class.java, "10")) {
            return
        }
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
        // Cleared only after super.onDestroyView, so the flag still reads true during the base
        // teardown.
        isFragmentCreated = false
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, BaseFragment::class.java, "11")) {
            return
        }
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()
        // Runs after super.onDestroy, as the last step this class takes in the lifecycle.
        cancelDataFetchers()
    }

    /**
     * Called only from onViewCreated on restore. commitNow applies the removals before returning,
     * and nothing is committed when there are no children. Looping over fragments while calling
     * remove is fine because the transaction only records the operations.
     */
    private fun removeChildFragments() {
        if (PatchProxy.applyVoid(null, this, BaseFragment::class.java, "12")) {
            return
        }
        val childFragmentManager = childFragmentManager
        if (childFragmentManager.fragments.isNotEmpty()) {
            val transaction = childFragmentManager.beginTransaction()
            for (childFragment in childFragmentManager.fragments) {
                transaction.remove(childFragment)
            }
            transaction.commitNow()
        }
    }


    /**
     * Called from onResume with true only on the first resume; overrides must call super so that
     * isFragmentVisible stays in step.
     */
    @Deprecated("might not work reasonable", replaceWith = ReplaceWith("onResume()"))
    @CallSuper
    open fun onVisible(firstVisible: Boolean) {
        isFragmentVisible = true
    }


    @Deprecated("might not work reasonable", replaceWith = ReplaceWith("onPause()"))
    @CallSuper
    open fun onInVisible(firstInVisible: Boolean) {
        isFragmentVisible = false
    }

    /**
     * True only while attached to a host activity that is neither finishing nor destroyed; when
     * detached, context and activity are null and it returns false.
     */
    fun isContextValid(): Boolean {
        val result = PatchProxy.apply(null, this, BaseFragment::class.java, "17")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }
        return this.context != null && this.activity != null && !this.activity!!.isFinishing && !this.activity!!.isDestroyed
    }

    @CheckResult
    override fun lifecycle(): Observable<FragmentEvent> {
        val result = PatchProxy.apply(null, this, BaseFragment::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return result as Observable<FragmentEvent>
        }
        // hide() returns a plain Observable, so callers cannot cast it back to the subject and
        // push events into it.
        return lifecycleSubject.hide()
    }


    @CheckResult
    override fun <T : Any?> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T> {
        val result = PatchProxy.applyOneRefs(event, this, BaseFragment::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as LifecycleTransformer<T>
        }
        // The transformer completes the upstream once the given event is emitted; e.g.
        // bindUntilEvent(DESTROY_VIEW) ends a stream as onDestroyView starts.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event)
    }


    @CheckResult
    override fun <T : Any?> bindToLifecycle(): LifecycleTransformer<T> {
        val result = PatchProxy.apply(null, this, BaseFragment::class.java, "3")
        if (result !== PatchProxyResult::class.java) {
            return result as LifecycleTransformer<T>
        }
        // bindFragment ends the stream at the event opposite to the latest one: subscribed after
        // RESUME it ends on PAUSE, after START on STOP, after CREATE_VIEW on DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject)
    }

    /**
     * commit() only schedules the transaction, so the new child cannot be found by tag until the
     * manager runs it; as with any commit, calling this after state has been saved throws
     * IllegalStateException.
     */
    fun addComponentFragment(
        @IdRes containerViewId: Int,
        fragment: Fragment,
        tag: String? = null
    ) {
        if (PatchProxy.isSupport(BaseFragment::class.java)
            && PatchProxy.applyVoidThreeRefs(containerViewId, fragment, tag, this, BaseFragment::class.java, "18")
        ) {
            return
        }
        childFragmentManager
            .beginTransaction()
            .add(containerViewId, fragment, tag)
            .commit()
    }

    /**
     * replace first removes every child already in that container, then adds the new one.
     */
    fun replaceComponentFragment(
        @IdRes containerViewId: Int,
        fragment: Fragment,
        tag: String? = null
    ) {
        if (PatchProxy.isSupport(BaseFragment::class.java)
            && PatchProxy.applyVoidThreeRefs(containerViewId, fragment, tag, this, BaseFragment::class.java, "19")
        ) {
            return
        }
        childFragmentManager
            .beginTransaction()
            .replace(containerViewId, fragment, tag)
            .commit()
    }

    open fun addComponentFragmentIfNull(
        @IdRes containerViewId: Int,
        fragment: Fragment?,
        tag: String?
    ) {
        if (PatchProxy.isSupport(BaseFragment::class.java)
            && PatchProxy.applyVoidThreeRefs(containerViewId, fragment, tag, this, BaseFragment::class.java, "20")
        ) {
            return
        }
        val childFragmentManager = childFragmentManager
        // Adds only when no child with this tag is found; fragment may be null only when a child
        // with the tag exists, because the add path dereferences it with !!.
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            childFragmentManager.beginTransaction()
                .add(containerViewId, fragment!!, tag)
                .commit()
        }
    }

    /**
     * Searches only this fragment's child manager and returns null when no child has the tag.
     */
    open fun checkComponentFragmentIfAdded(tag: String?): Fragment? {
        val result = PatchProxy.applyOneRefs(tag, this, BaseFragment::class.java, "22")
        if (result !== PatchProxyResult::class.java) {
            return result as Fragment?
        }
        val childFragmentManager = childFragmentManager
        return childFragmentManager.findFragmentByTag(tag)
    }


    /**
     * Removal is committed asynchronously, so the child stays findable by tag until the
     * transaction runs.
     */
    open fun removeComponentFragmentIfAdded(tag: String?) {
        if (PatchProxy.applyVoidOneRefs(tag, this, BaseFragment::class.java, "21")) {
            return
        }
        val childFragmentManager = childFragmentManager
        val fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            childFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }


    /**
     * Same lookup, but against any manager supplied, such as the host activity's.
     */
    open fun checkComponentFragmentIfAdded(
        supportFragmentManager: FragmentManager,
        tag: String?
    ): Fragment? {
        val result = PatchProxy.applyTwoRefs(supportFragmentManager, tag, this, BaseFragment::class.java, "23")
        if (result !== PatchProxyResult::class.java) {
            return result as Fragment?
        }
        return supportFragmentManager.findFragmentByTag(tag)
    }

    /**
     * 此页面创建后是否即显示
     */
    override fun isPageShowOnCreated(): Boolean {
        return true
    }

    /**
     * 判断此页面是否需要隐藏iPlayer,默认显示
     */
    open fun isCurrentPageHideMiniPlayer(): Boolean {
        return false
    }

    open fun isHandleMiniPlayerViewVisible(): Boolean {
        return false
    }

    override fun initDataContainer() {
        if (PatchProxy.applyVoid(null, this, BaseFragment::class.java, "16")) {
            return
        }
        dataContainer = ArrayList()
    }

    /**
     * Does nothing when the fragment is detached or its host is not a BaseActivity;
     * dismissProgressDialog follows the same rule.
     */
    fun showProgressDialog(message: CharSequence?, cancelable: Boolean) {
        if (PatchProxy.isSupport(BaseFragment::class.java)
            && PatchProxy.applyVoidTwoRefs(message, cancelable, this, BaseFragment::class.java, "13")
        ) {
            return
        }
        (activity as? BaseActivity)?.showProgressDialog(message, cancelable)
    }

    fun dismissProgressDialog() {
        if (PatchProxy.applyVoid(null, this, BaseFragment::class.java, "14")) {
            return
        }
        (activity as? BaseActivity)?.dismissProgressDialog()
    }

    /**
     * Children are asked in manager order, and any stops at the first that returns true; true
     * means the press was consumed. An exception thrown while asking is caught and reported as not
     * handled.
     */
    override fun onBackPressed(): Boolean {
        val result = PatchProxy.apply(null, this, BaseFragment::class.java, "15")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }
        return try {
            childFragmentManager.fragments.any { fragment ->
                fragment is BackPressHandler && fragment.onBackPressed()
            }
        } catch (ignored: Exception) {
            false
        }
    }

    /**
     * onResume passes whatever a subclass returns here to the callback service.
     */
    override fun getPageName(): String {
        return ""
    }

    override fun getPageParam(): Bundle? {
        return null
    }

    /**
     * Binds to viewLifecycleOwner, so call it only while the view exists, since viewLifecycleOwner
     * throws otherwise; the observer is removed when the view is destroyed.
     */
    fun <T> MutableLiveData<T>.observe(onChangeAction: (value: T) -> Unit) {
        if (PatchProxy.applyVoidTwoRefs(this, onChangeAction, this@BaseFragment, BaseFragment::class.java, "24")) {
            return
        }
        observe(viewLifecycleOwner, onChangeAction)
    }

    /**
     * Same binding for StateValue, passing the view lifecycle owner to its own observe.
     */
    fun <T> StateValue<T>.observe(onChangeAction: (value: T) -> Unit) {
        if (PatchProxy.applyVoidTwoRefs(this, onChangeAction, this@BaseFragment, BaseFragment::class.java, "25")) {
            return
        }
        this.observe(viewLifecycleOwner, onChangeAction)
    }
}
