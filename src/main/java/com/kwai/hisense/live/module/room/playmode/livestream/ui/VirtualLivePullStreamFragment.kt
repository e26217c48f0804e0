/*
 * Keeps all OfficialPullStreamFragment behaviour and changes only its view. That view is inflated
 * from the official pull-stream layout without being attached to the container.
 */
package com.kwai.hisense.live.module.room.playmode.livestream.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kwai.sun.hisense.R

class VirtualLivePullStreamFragment : OfficialPullStreamFragment() {
    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ktv_fragment_official_pull_stream, container, false)
    }
}
