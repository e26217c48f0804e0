/*
 * Logs fragment lifecycle events under a per-instance tag and reports page views to PageTracker on
 * resume. Hiding or showing the fragment caps its own maximum lifecycle state, so pause, resume
 * and the page reporting tied to them follow visibility. Subclasses supply the page name and
 * parameters; with the default empty name nothing is reported.
 */
package com.kwai.sun.hisense.ui.base.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.zalmevik.base.track.page.PageParamProvider
import com.zalmevik.base.track.page.PageTracker
import com.kwai.modules.base.log.Logger
import com.trello.rxlifecycle3.components.support.RxFragment

/**
 * Description : 生命周期拦截处理; Log打印使用;
 */
open class BaseLifecycleFragment : RxFragment(), LifecycleOwner, PageParamProvider {
    /**
     * Class name plus hash code, such as "MyFragment@12345", so log lines from two instances of
     * one class can be told apart.
     */
    private val logTag = javaClass.simpleName + "@" + hashCode()

    /**
     * Runs one transaction over every current child fragment, passing each to a and then calling
     * b; with no children no transaction is begun.
     */
    private fun attachChildFragments() {
        val fragmentManager = childFragmentManager
        if (fragmentManager.fragments.size > 0) {
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            for (childFragment in fragmentManager.fragments) {
                transaction.a(childFragment)
            }
            transaction.b()
        }
    }
    open fun getPageName(): String {
        return ""
    }

    override fun getPageParam(): Bundle? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only a restore from saved state reruns the child-fragment pass.
        if (savedInstanceState != null) {
            attachChildFragments()
        }
        Logger.tag(logTag).d("onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.tag(logTag).d("onViewCreated")
    }

    override fun onResume() {
        super.onResume()
        Logger.tag(logTag).d("onResume")
        reportPageShow(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        try {
            val supportFragmentManager = parentFragmentManager
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            // STARTED moves a resumed fragment through onPause and reportPageHide; RESUMED brings
            // back onResume and reportPageShow.
            if (hidden) {
                transaction.setMaxLifecycle(this, Lifecycle.State.STARTED)
            } else {
                transaction.setMaxLifecycle(this, Lifecycle.State.RESUMED)
            }
            transaction.c()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.tag(logTag).d("onPause")
        reportPageHide(true)
    }

    protected open fun reportPageShow(onShow: Boolean) {
        val pageName: String? = getPageName()
        if (!TextUtils.isEmpty(pageName)) {
            PageTracker.onPageShow(pageName, getPageParam())
        }
    }

    protected open fun reportPageHide(onShow: Boolean) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.tag(logTag).d("onDestroyView")
    }
}
