/*
 * Base fragment whose screen name is null unless a subclass overrides getScreenName.
 */
package com.kwai.module.component.common.base

import com.kwai.modules.middleware.fragment.BFragment

abstract class BaseFragment : BFragment() {
    override fun getScreenName(): String? {
        return null
    }
}
