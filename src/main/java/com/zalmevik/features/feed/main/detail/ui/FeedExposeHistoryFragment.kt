package com.zalmevik.features.feed.main.detail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.R
import com.zalmevik.features.feed.main.detail.viewmodel.FeedExposeHistoryViewModel
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import feed.expose.history.FeedExposeHistoryAdapter

/**
 * The expose history of one work (the gifts that bought it exposure), as a dialog list. It pages
 * through FeedExposeHistoryViewModel: the first page on open, the next when the list is scrolled
 * to its end.
 */
class FeedExposeHistoryFragment : BaseDialogFragment() {

    private val adapter = FeedExposeHistoryAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.feed_fragment_expose_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(this).get(FeedExposeHistoryViewModel::class.java)
        viewModel.readArguments(arguments)
        val list = view.findViewById<RecyclerView>(R.id.recycler_expose_history)
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.loadMore()
                }
            }
        })
        view.findViewById<View>(R.id.image_expose_history_close).setOnClickListener { dismissAllowingStateLoss() }
        viewModel.records.observe(viewLifecycleOwner) { adapter.setData(ArrayList(it)) }
        viewModel.refresh()
    }

    companion object {
        const val TAG = "FeedExposeHistoryFragment"

        fun show(activity: FragmentActivity?, itemId: String?) {
            val manager = activity?.supportFragmentManager ?: return
            if (manager.isStateSaved) {
                return
            }
            FeedExposeHistoryFragment().apply {
                arguments = Bundle().apply { putString("item_id", itemId) }
            }.show(manager, TAG)
        }
    }
}
