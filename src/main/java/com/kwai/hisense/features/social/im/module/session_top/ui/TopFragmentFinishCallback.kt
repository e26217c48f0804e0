package com.kwai.hisense.features.social.im.module.session_top.ui

import com.kwai.imsdk.KwaiCallback

/**
 * Finishes the host activity on success or error alike. Nothing happens if the fragment is
 * detached.
 */
class TopFragmentFinishCallback(private val fragment: ChatSessionTopFragment) : KwaiCallback {
    /**
     * Indicate certain error happened
     *
     * @param code error code
     * @param msg error msg
     */
    override fun onError(code: Int, msg: String?) {
        fragment.activity?.finish()
    }

    /**
     * Indicate certain function success
     */
    override fun onSuccess() {
        fragment.activity?.finish()
    }

}
