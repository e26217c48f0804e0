/*
 * Bottom-anchored dialog that lists chorus singers for the pick id it was shown with. show stores
 * pickId in the arguments. onViewCreated wires the RecyclerView and adapter, starts observing the
 * view model's singerList, then copies pickId into the view model and calls loadSingerList. Each
 * emitted model replaces the adapter data and updates the count label, and tapping a singer opens
 * that user's card. The views are found lazily through requireView, so they may only be touched
 * once the view exists.
 */
package com.kwai.hisense.live.module.room.onlinelist.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.chorus.model.ChorusSingerInfo
import com.kwai.hisense.live.module.room.playmode.chorus.model.ChorusSingerListModel
import com.kwai.hisense.live.module.room.playmode.chorus.ui.ChorusSingerListAdapter
import com.kwai.hisense.live.module.room.playmode.chorus.viewmodel.ChorusSingerListViewModel
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class ChorusSingerListFragment : BaseDialogFragment() {

    /**
     * Resolved on first access through findRecyclerView and then cached for the fragment's
     * lifetime; touching it before onCreateView returns throws IllegalStateException.
     */
    private val singerListView: RecyclerView by lazy {
       findRecyclerView(this)
    }

    private val countView: TextView by lazy {
        findCountView(this)
    }

    /**
     * Created along with the fragment; setupViews attaches it to the list and updateSingers feeds
     * it.
     */
    private var singerAdapter: ChorusSingerListAdapter = ChorusSingerListAdapter()

    /**
     * Reuses the room-scoped view model from IxreNixManager when one exists. Otherwise it creates
     * one scoped to this fragment, which is not shared with the room.
     */
    private val viewModel: ChorusSingerListViewModel by lazy {
        val roomViewModelProvider =
            IxreNixManager.getInstance().player
        val vm =
            roomViewModelProvider?.findViewModel(
                ChorusSingerListViewModel::class.java
            )
        if (vm != null) {
            return@lazy vm as ChorusSingerListViewModel
        }
        val factory: ViewModelProvider.Factory? = null
        return@lazy if (factory == null) {
            ViewModelProvider(this).get(ChorusSingerListViewModel::class.java)
        } else {
            ViewModelProvider(this, factory)
                .get(ChorusSingerListViewModel::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, ChorusSingerListFragment::class.java, "5")) {
            return
        }
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, and the look comes from the
        // DialogFullScreenBottom theme.
        setStyle(0, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val patchProxyResult = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, ChorusSingerListFragment::class.java, "4")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as View?
        }
        return inflater.inflate(R.layout.ktv_fragment_chorus_singer_list, container, false)
    }

    override fun onStart() {
        if (PatchProxy.applyVoid(null, this, ChorusSingerListFragment::class.java, "6")) return
        super.onStart()

        // The dialog's window exists by onStart, so sizing is applied here; if there is no dialog
        // or window, nothing is adjusted.
        val window = dialog?.window
        if (dialog == null || window == null) return

        window.let { window ->
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            // Full width and a fixed 496 dp height, converted to pixels and rounded; with bottom
            // gravity this gives a sheet anchored to the bottom of the screen.
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                496.dpToPxRoundedInt()
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, ChorusSingerListFragment::class.java, "7")) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // The adapter and observer are in place before loadSingerList runs, so a result delivered
        // during loading already has somewhere to go.
        setupViews(view)
        observeData()
        val pickId = arguments?.getString("pickId")
        // A missing pickId argument becomes the text "null" here, because toString on a null
        // String? returns that text.
        viewModel.pickId = pickId.toString()
        viewModel.loadSingerList()
    }

    private fun observeData() {
        if (PatchProxy.applyVoid(null, this, ChorusSingerListFragment::class.java, "9")) {
            return
        }
        // Tied to the view lifecycle, so updates stop when the dialog's view is destroyed.
        viewModel.singerList.observe(viewLifecycleOwner) {
            updateSingers(it)
        }
    }

    private fun setupViews(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, ChorusSingerListFragment::class.java, "8")) {
            return
        }
        if (singerListView != null) {
            singerListView!!.setLayoutManager(LinearLayoutManager(requireContext()))
        }
        if (singerListView != null) {
            singerListView!!.setAdapter(singerAdapter)
        }

        singerAdapter.setListener(object : ChorusSingerListAdapter.OnItemClickListener {
            override fun onItemClick(item: ChorusSingerInfo, position: Int) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(item, position, this, javaClass, "1")) {
                    return
                }
                // Opens the tapped singer's user card from the hosting activity; requireActivity
                // throws if the fragment is detached when the click happens.
                RoomUserCardFragment.show(
                    requireActivity(),
                    item.userId
                )
            }

        })

    }

    private fun updateSingers(
        model: ChorusSingerListModel
    ) {
        if (PatchProxy.applyVoidTwoRefsWithListener(this, model, null, ChorusSingerListFragment::class.java, "12")) {
            return
        }
        singerAdapter.setData(model.list)

        // With an empty list the adapter is cleared but the count label keeps its previous text;
        // onMethodExit is still called on this early return.
        if (model.list.size <= 0) {
            PatchProxy.onMethodExit(ChorusSingerListFragment::class.java, "12")
            return
        }

        // Example: 5 entries show 正在合唱用户 4人, one less than the list size; 100 or more entries show
        // the fixed 99 text.
        if (model.list.size >= 100) {
            countView?.text = "正在合唱用户99人"
        } else {
            countView?.text = "正在合唱用户 ${model.list.size - 1}人"
        }
        PatchProxy.onMethodExit(ChorusSingerListFragment::class.java, "12")
    }

    companion object {
        /**
         * Passes pickId through the arguments Bundle, which the fragment keeps across recreation,
         * and shows the dialog under the tag ChorusListFragment.
         */
        fun show(manager: FragmentManager, pickId: String) {
            if (PatchProxy.applyVoidTwoRefs(manager, pickId, this, ChorusSingerListFragment.Companion::class.java, "1")) {
                return
            }
            val args = Bundle()
            args.putString("pickId", pickId)
            val fragment = ChorusSingerListFragment()
            fragment.setArguments(args)
            fragment.show(manager, "ChorusListFragment")
        }

        /**
         * Looks up the count label inside the fragment's current view; requireView throws if there
         * is no view yet.
         */
        fun findCountView(fragment: ChorusSingerListFragment): TextView {
            val patchProxyResult = PatchProxy.applyOneRefsWithListener(fragment, null, ChorusSingerListFragment::class.java, "10")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as TextView
            }
            val textView = fragment.requireView().findViewById<TextView>(R.id.text_chorus_singer_count)
            PatchProxy.onMethodExit(ChorusSingerListFragment::class.java, "10")
            return textView
        }

        /**
         * Same lookup for the singer RecyclerView, reached through the lazy singerListView.
         */
        fun findRecyclerView(fragment: ChorusSingerListFragment): RecyclerView {
            val patchProxyResult = PatchProxy.applyOneRefsWithListener(fragment, null, ChorusSingerListFragment::class.java, "11")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as RecyclerView
            }
            val recyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview_chorus_singer_list)
            PatchProxy.onMethodExit(ChorusSingerListFragment::class.java, "11")
            return recyclerView
        }
    }
}
