/*
 * Provides a ChatViewModel scoped to the fragment's host activity, so fragments in one activity
 * share an instance. When a factory is given, it builds the instance if the activity's store has
 * none.
 */
package com.kwai.hisense.features.social.im.module.session_top.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodel.ChatViewModel

/**
 * 从宿主 Activity 取 ChatViewModel，有 factory 时用它创建
 */
class FragmentViewModelInitializer(
        private val factory: ViewModelProvider.Factory?,
        private val fragment: Fragment) : () -> ViewModel {

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached.
     */
    override fun invoke(): ViewModel {
        return if (factory == null) {
            ViewModelProvider(fragment.requireActivity()).get(ChatViewModel::class.java)
        } else {
            ViewModelProvider(fragment.requireActivity(), factory)
                    .get(ChatViewModel::class.java)
        }
    }
}
