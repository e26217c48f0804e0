/*
 * Helpers that put fragments into containers and observe LiveData. Each fragment helper builds one
 * transaction and commits it right away. The two argument-taking helpers first fill a new Bundle
 * through the optional callback and set it as the fragment's arguments. observeLiveData forwards
 * every change to the callback while the owner's lifecycle allows it.
 */
package com.zalmevik.framework.common.tools.barrage.extension

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * 替换Fragment
 */
fun Fragment.replaceFragment(
    @IdRes containerViewId: Int,
    newFragment: Fragment,
    tag: String? = null,
    initArgs: ((Bundle) -> Unit)? = null
) {
    if (this.childFragmentManager == null) return
    val bundle = Bundle()
    initArgs?.invoke(bundle)
    // The fragment always gets a fresh Bundle, which drops any arguments it had, even when
    // initArgs is null.
    newFragment.arguments = bundle
    val childFragmentTransaction = this.childFragmentManager.beginTransaction()

    //如果已经添加了相同fragment，则先remove掉
    var existFragment = this.childFragmentManager.findFragmentByTag(tag)
    // The removal and the add share one transaction, so the old fragment under this tag and the
    // new one swap in a single commit.
    existFragment?.apply {
        childFragmentTransaction.remove(this)
    }
    childFragmentTransaction.add(containerViewId, newFragment, tag).commit()
}

/**
 * 监听liveData数据项
 *
 * @param T 泛型
 * @receiver 数据项
 * @param owner LifecycleOwner，可以是 Activity(FragmentActivity) 或者 Fragment
 * @param onChangeAction liveData数据发生变更时的回调
 */
fun <T> MutableLiveData<T>.observeLiveData(
    owner: LifecycleOwner,
    onChangeAction: (T) -> Unit
) {
    this.observe(
        owner
    ) {
        onChangeAction(it)
    }
}

/**
 * Without this name, the extension and this overload would compile to the same static Java
 * signature and clash.
 */
@JvmName("observeLiveDataOf")
fun <T> observeLiveData(liveData: MutableLiveData<T>, owner: LifecycleOwner, onChangeAction: (T) -> Unit) =
    liveData.observeLiveData(owner, onChangeAction)

/**
 * 在FragmentActivity中动态添加Fragment
 */
fun FragmentActivity.addFragment(
    @IdRes containerViewId: Int,
    newFragment: Fragment,
    tag: String?,
    flags: Int,
    initArgs: ((Bundle) -> Unit)?
) {
    if (this.isFinishing || this.supportFragmentManager == null) return

    val bundle = Bundle()
    initArgs?.invoke(bundle)
    newFragment.arguments = bundle
    // replace removes fragments already in the container instead of stacking the new one on top.
    this.supportFragmentManager.beginTransaction()
        .replace(containerViewId, newFragment, tag)
        .commit()
}

/**
 * Adds the fragment to the container under its class's simple name (the tag hideFragmentAnimated
 * looks fragments up by).
 */
fun FragmentManager.addFragment(newFragment: Fragment, @IdRes containerViewId: Int) {
    // commitAllowingStateLoss lets this run after state is saved, but the change can then be lost
    // when the activity is restored.
    beginTransaction()
        .add(containerViewId, newFragment, newFragment.javaClass.simpleName)
        .commitAllowingStateLoss()
}
