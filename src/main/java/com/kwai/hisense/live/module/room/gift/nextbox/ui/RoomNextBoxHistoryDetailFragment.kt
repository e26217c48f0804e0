/*
 * Shows a bottom-anchored dialog listing roll history records for one roll and box SKU, with
 * pull-to-refresh and an empty-state label. newInstance packs the two ids into the arguments;
 * onViewCreated passes those arguments to the view model, wires the views, starts observing and
 * requests the first load. Each load result reaches the observer, which stops the refresh spinner,
 * hands the list to the adapter and switches between the list and the empty label. Views are
 * looked up once through lazy delegates, so they must not be read before the fragment's view
 * exists. Every method first asks PatchProxy, and a result other than the PatchProxyResult class
 * marker replaces the method's own result.
 */
package com.kwai.hisense.live.module.room.gift.nextbox.ui

import app.nextbox.NextBoxHistoryAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.analytics.KanasReporter
import app.gift.nextbox.NextBoxHistoryViewModel

/**
 * The getters below share one pattern: a PatchProxy result that is not the marker class wins,
 * otherwise the cached lazy value is returned.
 */
class RoomNextBoxHistoryDetailFragment : BaseDialogFragment() {
    private val refreshLayout: SmartRefreshLayout
        get() {
            val result = PatchProxy.apply(null, this, RoomNextBoxHistoryDetailFragment::class.java, "1")
            if (result != PatchProxyResult::class.java) return result as SmartRefreshLayout
            return refreshLayoutLazy.value
        }
    private val recyclerView: RecyclerView
        get() {
            val result = PatchProxy.apply(null, this, RoomNextBoxHistoryDetailFragment::class.java, "2")
            if (result != PatchProxyResult::class.java) return result as RecyclerView
            return recyclerViewLazy.value
        }
    private val emptyView: TextView
        get() {
            val result = PatchProxy.apply(null, this, RoomNextBoxHistoryDetailFragment::class.java, "3")
            if (result != PatchProxyResult::class.java) return result as TextView
            return emptyViewLazy.value
        }
    private val viewModel: NextBoxHistoryViewModel
        get() {
            val result = PatchProxy.apply(null, this, RoomNextBoxHistoryDetailFragment::class.java, "4")
            if (result != PatchProxyResult::class.java) return result as NextBoxHistoryViewModel
            return viewModelLazy.value
        }
    /**
     * Null until initViews runs, so the observer and updateVisibility use safe calls on it.
     */
    private var adapter: NextBoxHistoryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, RoomNextBoxHistoryDetailFragment::class.java, "6")) return
        super.onCreate(savedInstanceState)
        // Applies the full-screen bottom dialog style before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.applyThreeRefs(
            inflater,
            container,
            savedInstanceState,
            this,
            RoomNextBoxHistoryDetailFragment::class.java,
            "5"
        )
        if (result != PatchProxyResult::class.java) return result as View?
        return inflater.inflate(R.layout.ktv_fragment_next_box_history_detail, container, false)
    }

    /**
     * Window settings are applied in onStart because the dialog and its window exist by then; with
     * no dialog or window, nothing is changed.
     */
    override fun onStart() {
        if (PatchProxy.applyVoid(null, this, RoomNextBoxHistoryDetailFragment::class.java, "7")) return
        super.onStart()
        var window: Window? = null
        val dialog: Dialog? = this.dialog
        if (dialog != null) {
            window = dialog.window
        }
        if (this.dialog != null && window != null) {
            window.apply {
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the full width
                // and is only as tall as its content.
                setLayout(-1, -2)
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, RoomNextBoxHistoryDetailFragment::class.java, "8")) return
        super.onViewCreated(view, savedInstanceState)

        // The arguments reach the view model before the first load, and the observer is registered
        // before that load is requested.
        viewModel.restoreArguments(arguments)
        initViews(view)
        observeData()
        viewModel.loadRollHistory()
        KanasReporter.reportElementShow("MOHE_LOTTERY_POPUP_ONE_OPEN_RECORD_DETAIL_POPUP")
    }

    /**
     * The view parameter is not used; views come from the lazy lookups, which call requireView and
     * so work only after onCreateView.
     */
    private fun initViews(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, RoomNextBoxHistoryDetailFragment::class.java, "9")) return
        // Each pull to refresh issues a fresh loadRollHistory; the spinner is stopped only when a
        // result reaches the observer.
        refreshLayout.setOnRefreshListener(OnRefreshListener {
            if (PatchProxy.applyVoidTwoRefsWithListener(this, it, null, RoomNextBoxHistoryDetailFragment::class.java, "15")) return@OnRefreshListener
            viewModel.loadRollHistory()
            PatchProxy.onMethodExit(RoomNextBoxHistoryDetailFragment::class.java, "15")
        })
        // With no context and no orientation, the manager lays items out vertically.
        recyclerView.layoutManager = LinearLayoutManager(null)
        adapter = NextBoxHistoryAdapter(requireContext())
        recyclerView.adapter = adapter
    }

    private fun observeData() {
        if (PatchProxy.applyVoid(null, this, RoomNextBoxHistoryDetailFragment::class.java, "10")) return
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, even if the
        // dialog fragment lives on.
        viewModel.rollResultLiveData.observe(viewLifecycleOwner) { data ->
            val result = PatchProxy.applyTwoRefsWithListener(this, data, null, RoomNextBoxHistoryDetailFragment::class.java, "16")
            if (result != PatchProxyResult::class.java) return@observe

            // The spinner is stopped for every emission, null included, so a failed load does not
            // leave it running.
            refreshLayout.finishRefresh()
            // A null result leaves the adapter's current rows and the visibility unchanged.
            if (data == null) {
                PatchProxy.onMethodExit(RoomNextBoxHistoryDetailFragment::class.java, "16")
                return@observe
            }
            adapter?.setData(data)

            updateVisibility()
            PatchProxy.onMethodExit(RoomNextBoxHistoryDetailFragment::class.java, "16")
        }
    }

    /**
     * Exactly one of the list and the empty label is shown: with 0 items only the label, with 3
     * items only the list. If adapter were null, itemCount would be null, so the list would show
     * and the label would be hidden.
     */
    private fun updateVisibility() {
        if (PatchProxy.applyVoid(null, this, RoomNextBoxHistoryDetailFragment::class.java, "11")) return
        recyclerView.isVisible = adapter?.itemCount != 0
        emptyView.isVisible = adapter?.itemCount == 0
    }

    companion object {

        /**
         * The keys "roll_id" and "BOX_SKU_ID" are what the view model receives through
         * restoreArguments.
         */
        fun newInstance(rollId: String, skuId: String): RoomNextBoxHistoryDetailFragment {
            val result = PatchProxy.applyTwoRefs(rollId, skuId, this, Companion::class.java, "2")
            if (result != PatchProxyResult::class.java) return result as RoomNextBoxHistoryDetailFragment
            return RoomNextBoxHistoryDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("roll_id", rollId)
                    putString("BOX_SKU_ID", skuId)
                }
            }
        }

        /**
         * The three finders look up a view by id in the fragment's root view. requireView throws
         * if there is no view yet, and a missing id fails the non-null assignment.
         */
        private fun findRefreshLayout(thisRef: RoomNextBoxHistoryDetailFragment): SmartRefreshLayout {
            val result = PatchProxy.applyOneRefsWithListener(thisRef, null, RoomNextBoxHistoryDetailFragment::class.java, "12")
            if (result != PatchProxyResult::class.java) return result as SmartRefreshLayout
            val layout: SmartRefreshLayout = thisRef.requireView().findViewById(R.id.refresh_layout)
            PatchProxy.onMethodExit(RoomNextBoxHistoryDetailFragment::class.java, "12")
            return layout
        }

        private fun findRecyclerView(thisRef: RoomNextBoxHistoryDetailFragment): RecyclerView {
            val result = PatchProxy.applyOneRefsWithListener(thisRef, null, RoomNextBoxHistoryDetailFragment::class.java, "13")
            if (result != PatchProxyResult::class.java) return result as RecyclerView
            val view: RecyclerView = thisRef.requireView().findViewById(R.id.recycler_next_box_history_list)
            PatchProxy.onMethodExit(RoomNextBoxHistoryDetailFragment::class.java, "13")
            return view
        }

        private fun findEmptyView(thisRef: RoomNextBoxHistoryDetailFragment): TextView {
            val result = PatchProxy.applyOneRefsWithListener(thisRef, null, RoomNextBoxHistoryDetailFragment::class.java, "14")
            if (result != PatchProxyResult::class.java) return result as TextView
            val view: TextView = thisRef.requireView().findViewById(R.id.empty_view)
            PatchProxy.onMethodExit(RoomNextBoxHistoryDetailFragment::class.java, "14")
            return view
        }
    }

    /**
     * Each lazy runs its finder on first access and reuses that view for later calls.
     */
    private val refreshLayoutLazy = lazy {
        findRefreshLayout(
            this
        )
    }
    private val recyclerViewLazy = lazy {
        findRecyclerView(
            this
        )
    }
    private val emptyViewLazy = lazy {
        findEmptyView(
            this
        )
    }

    // Prefer the room's shared view model, otherwise use one scoped to this fragment
    private val viewModelLazy = lazy {
        // If the player exists and holds a NextBoxHistoryViewModel, that instance is shared with
        // the room. A null player or a null lookup falls back to a model owned by this fragment,
        // which ends with the fragment.
        IxreNixManager.getInstance().player?.findViewModel(NextBoxHistoryViewModel::class.java) as NextBoxHistoryViewModel?
            ?: ViewModelProvider(this).get(NextBoxHistoryViewModel::class.java)
    }
}
