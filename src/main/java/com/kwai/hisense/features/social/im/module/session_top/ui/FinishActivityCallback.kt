package com.kwai.hisense.features.social.im.module.session_top.ui

import com.kwai.imsdk.KwaiCallback

/**
 * Fragment 具体的 KwaiCallback 实现
 */
class FinishActivityCallback(private val fragment: ChatSessionTopFragment) : KwaiCallback {
    /**
     * Indicate certain error happened
     *
     * @param code error code
     * @param msg error msg
     */
    override fun onError(code: Int, msg: String?) {
        // The error is not shown. The activity closes just as on success, or nothing happens if
        // the fragment is detached.
        fragment.activity?.finish()
    }

    /**
     * Indicate certain function success
     */
    override fun onSuccess() {
        fragment.activity?.finish()
    }

}
