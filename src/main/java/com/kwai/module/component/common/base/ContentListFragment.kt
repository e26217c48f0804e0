package com.kwai.module.component.common.base

import com.kwai.modules.middleware.fragment.mvp.MvpListFragment
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * Fixes the MVP list fragment's item type to IModel and leaves the other two type arguments as
 * Any?.
 */
abstract class ContentListFragment : MvpListFragment<Any?, IModel, Any?>()
