/*
 * Shows a recommended music list inside the AI feed screen: the fragment inflates its own layout
 * and, once the view exists, fills the music container with a RecommendMiniMusicListFragment built
 * with argument 1, passing that class's name along with it.
 */
package com.zalmevik.features.feed.module.aifeed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalmevik.features.feed.module.music.ui.RecommendMiniMusicListFragment
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R

class AiFeedMusicListFragment : BaseFragment() {

    companion object {
        /**
         * The Bundle is left empty, so the fragment takes no arguments.
         */
        fun newInstance(): AiFeedMusicListFragment {
            val bundle = Bundle()
            return AiFeedMusicListFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.feed_fragment_ai_music_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here and not in onCreateView because layout_music_container exists only after the
        // layout is inflated.
        replaceComponentFragment(
            R.id.layout_music_container,
            RecommendMiniMusicListFragment.newInstance(1),
            RecommendMiniMusicListFragment::class.java.name
        )
    }
}
