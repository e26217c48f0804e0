/*
 * Shows a full-screen bottom dialog that lists lyric lines for the user to pick from. Lines arrive
 * as LiveData from the activity-scoped KtvDuetPrepareViewModel and go to LyricArrangeAdapter,
 * which also starts from the indexes the view model already holds. Taps toggle entries in the
 * adapter's selectedPositions, and the done button writes them back through
 * applySelectedLyricIndexes. The adapter is created and attached to the list only when it is first
 * used.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery3.LyricArrangeAdapter
import com.kwai.hisense.features.record.module.duet.prepare.viewmodel.KtvDuetPrepareViewModel
import app.music.download.MusicResourceViewModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeLinearLayoutManager
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R

@SuppressLint("CheckResult")
class DuetArrangeLyricFragment : BaseDialogFragment() {
    companion object {
        /**
         * Uses the class name as the tag; skipping a manager with saved state avoids the
         * IllegalStateException that show() raises when it commits after onSaveInstanceState.
         */
        @JvmStatic
        fun show(manager: FragmentManager?) {
            // No fragment is created when the manager is null or when the manager has saved its state.
            if (manager == null || manager.isStateSaved) return
            val fragment = DuetArrangeLyricFragment()
            fragment.arguments = Bundle()
            fragment.show(manager, DuetArrangeLyricFragment::class.java.name)
        }
    }

    /**
     * These lookups call requireView, so each one must first be read after onCreateView has
     * returned a view.
     */
    private val guestRecyclerView: RecyclerView by lazy { requireView().findViewById(R.id.recycler_view_guest) }
    private val closeButton: ImageView by lazy { requireView().findViewById(R.id.image_close) }
    private val doneButton: TextView by lazy { requireView().findViewById(R.id.text_done) }

    // Both view models are scoped to the host activity
    private val arrangeViewModel: KtvDuetPrepareViewModel by lazy(LyricViewModelInitializer(null, this))

    private val joinViewModel: MusicResourceViewModel by lazy(ArrangeViewModelInitializer(null, this))

    /**
     * Built on first access, which happens in the lyric observer or the done click and not in
     * onViewCreated; that first access is also what attaches it to guestRecyclerView.
     */
    private val lyricAdapter: LyricArrangeAdapter by lazy {
        LyricArrangeAdapter().apply {
            // The same value is passed to toggleSelection and used as the adapter position for
            // notifyItemChanged, so only the tapped row is rebound.
            setOnItemClickListener { _, _, data, id ->
                toggleSelection(id)
                notifyItemChanged(id)
            }
            // Preselects the indexes the view model already holds; a null or empty result leaves
            // the selection empty.
            arrangeViewModel.getSelectedIndexes().takeIf { !it.isNullOrEmpty() }?.let {
                this.selectedPositions.addAll(it)
            }
            guestRecyclerView.adapter = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the style here applies it before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.record_fragment_arrange_duet_lyric,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog does, so full size, transparent background and
        // bottom gravity are applied here; with no dialog or window, nothing changes.
        val window = dialog?.window
        if (dialog != null && window != null) {
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        bindClickListeners()
        observeLyrics()
    }

    private fun setupRecyclerView() {
        guestRecyclerView.layoutManager = SafeLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // With no item animator, the notifyItemChanged call after a tap redraws the row without a
        // change animation.
        guestRecyclerView.itemAnimator = null
    }

    private fun bindClickListeners() {
        closeButton.setOnClickListener { dismiss() }
        doneButton.setOnClickListener {
            // With nothing selected, a toast is shown and the dialog stays open; otherwise the
            // selection is handed to the view model before dismiss().
            if (lyricAdapter.selectedPositions.isEmpty()) {
                ToastUtil.showToast("还没有选中歌词哦")
            } else {
                arrangeViewModel.applySelectedLyricIndexes(lyricAdapter.selectedPositions)
                dismiss()
            }
        }
    }

    private fun observeLyrics() {
        // The observer is bound to viewLifecycleOwner, so updates stop when the dialog's view is
        // destroyed; each emission is handed to setData.
        arrangeViewModel.getLyricLinesLiveData().observe(viewLifecycleOwner) { data ->
            lyricAdapter.setData(data)
        }
    }
}
