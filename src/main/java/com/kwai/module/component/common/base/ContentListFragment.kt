package com.kwai.module.component.common.base

import com.kwai.modules.middleware.fragment.mvp.MvpListFragment

/**
 * The component's MVP list fragment: its items are IModel, as MvpListFragment shows them.
 */
abstract class ContentListFragment : MvpListFragment()
