/*
 * Restyles the inherited song search screen in dark colors and swaps its result list for a
 * DuetMusicListAdapter whose "want to sing" buttons add or remove songs through an activity-scoped
 * DuetSongListViewModel. initViews first lets the parent build its views, then recolors them, then
 * builds the new adapter and attaches it to rvResult. A release touch on either list hides the
 * keyboard, and onStop drops focus from the search box and hides the keyboard again. newInstance
 * creates the fragment and adds it to the given container in one step.
 */
package com.zalmevik.features.ktv.duet.module.room.song.ui

import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.analytics.KanasReporter
import app.duet.songlist.DuetSongListViewModel
import app.fragments.FragmentTransactions
import app.util8.AppContextHolder
import app.util8.DimenUtils
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.features.ktv.duet.module.matchstate.ui.list.DuetMusicListAdapter
import com.zalmevik.framework.common.tools.barrage.extension.setTopMargin
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.sun.hisense.R

class DuetSongSearchDarkFragment : DuetSongSearchFragment() {
    companion object {

        @JvmStatic
        fun newInstance(fragmentManager: FragmentManager, containerId: Int): DuetSongSearchDarkFragment {
            val fragment = DuetSongSearchDarkFragment()
            // The fragment is flagged as visible before the transaction adds it to containerId.
            fragment.userVisibleHint = true
            FragmentTransactions.addFragment(fragmentManager, fragment, containerId)
            return fragment
        }

        // Resolves the activity-scoped view model, or null once the fragment or its activity is gone
        private class ViewModelInitializer(
                private val fragment: Fragment,
                private val factory: ViewModelProvider.Factory?
        ) : () -> DuetSongListViewModel? {
            /**
             * Asks ViewModelProvider only while the fragment is attached and its activity is
             * alive. Scoping to the activity means fragments of the same activity get the same
             * model instance. A null factory selects the default provider.
             */
            override fun invoke(): DuetSongListViewModel? {
                val activity = fragment.activity
                if (!fragment.isDetached && fragment.context != null && activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    return if (factory == null) {
                        ViewModelProvider(activity).get(DuetSongListViewModel::class.java)
                    } else {
                        ViewModelProvider(activity, factory).get(DuetSongListViewModel::class.java)
                    }
                }
                return null
            }
        }
    }

    /**
     * lazy runs ViewModelInitializer once, on first use, and keeps whatever that call returned,
     * null included.
     */
    private val viewModel: DuetSongListViewModel? by lazy(
            ViewModelInitializer(this, null)
    )

    lateinit var searchLayout: ViewGroup

    override val isPageTypeOne = true


    override fun initViews(view: View) {
        // Runs first so that the inherited views and adapters used below already exist before they
        // are restyled.
        super.initViews(view)
        searchLayout = view.findViewById(R.id.search_cl)
        searchLayout.setTopMargin(DimenUtils.dpToPx(8.0f))
        searchEt.compoundDrawablePadding = DimenUtils.dpToPx(4.0f)
        cancelTv.setTextColor(Color.parseColor("#FFFFFF"))
        // context is null once the fragment is detached, so the application context is used for
        // the drawable lookup instead.
        searchEt.background = ContextCompat.getDrawable(context ?: AppContextHolder.getAppContext(), R.drawable.duet_bg_solid_0affffff_border_0fc9b8ff)
        searchEt.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context
                ?: AppContextHolder.getAppContext(), R.drawable.duet_ic_search), null, null, null)
        searchEt.setHintTextColor(Color.parseColor("#878B99"))
        searchEt.setTextColor(Color.parseColor("#FFFFFF"))
        searchEt.hint = "搜索选择你想合唱的歌"
        rvSuggestion.setBackgroundColor(Color.parseColor("#181623"))
        view.findViewById<ViewGroup>(R.id.root_layout).setBackgroundColor(Color.parseColor("#181623"))
        mSuggestionAdapter.setHighlightEnabled(true)
        // Returning false leaves the event unconsumed, so the lists still scroll and take clicks.
        // Only ACTION_UP hides the keyboard.
        val searchResultOnTouchListener = View.OnTouchListener { _, event ->
            if (event != null && event.action == MotionEvent.ACTION_UP) {
                UiStringUtils.hideKeyboard(searchEt)
            }
            false
        }
        rvResult.recyclerView.setOnTouchListener(searchResultOnTouchListener)
        rvSuggestion.setOnTouchListener(searchResultOnTouchListener)

        // Replaces the parent's result adapter. It only takes effect once it is set on rvResult
        // below.
        mSearchResultAdapter = DuetMusicListAdapter().apply {
            setOnItemClickListener(object : DuetMusicListAdapter.OnItemClickListener {
                override fun addWantSing(model: DuetMusicInfo?, position: Int) {
                    // The row changes only after the callback reports success. On success,
                    // wantDuet becomes 1, just that position is redrawn, and a WANT_SONG_BUTTON
                    // event is reported with music_id and click_area 1.
                    viewModel?.addMusic(model as DuetMusicInfo, 0, false) { booleanValue ->
                        if (booleanValue) {
                            model.wantDuet = 1
                            mSearchResultAdapter.notifyItemChanged(position)

                            // 打点统计
                            val kanasParams = Bundle().apply {
                                this.putString("music_id", model.id)
                                this.putInt("click_area", 1)//1：搜索列表项的“想唱”按钮
                            }
                            KanasReporter.reportOperationTaskWithParams("WANT_SONG_BUTTON", kanasParams);
                        }
                    }
                }

                override fun removeWantSing(model: DuetMusicInfo?, position: Int) {
                    // On success the flag is cleared by song id through updateWantDuet rather than
                    // by position.
                    viewModel?.removeMusic(model!!.id, true) { booleanValue ->
                        if (booleanValue) {
                            (mSearchResultAdapter as DuetMusicListAdapter).updateWantDuet(model.id, 0)
                        }
                    }
                }

                override fun onItemLongClickListener(model: DuetMusicInfo?, position: Int) {
                }

            })
            // Switches the adapter to dark styling, match status 1 and the "想唱" button label
            // before it is attached.
            setDarkTheme(true)
            setMatchStatus(1)
            setHint("想唱")
        }

        rvResult.recyclerView.adapter = mSearchResultAdapter
    }

    override fun onStop() {
        super.onStop()
        // The root view takes focus after the search box drops it, so the search box does not
        // regain focus before the keyboard is hidden.
        searchEt.clearFocus()
        view?.requestFocus()
        UiStringUtils.hideKeyboard(searchEt)
    }
}
