package com.zalmevik.features.feed.module.minebottle.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.kwai.sun.hisense.R
import feed.bottle.BottleViewModel

/**
 * The user's own bottles, one MineBottleCardFragment page each. The list comes from the
 * activity-scoped BottleViewModel, the one the cards delete through, so a deleted bottle's page is
 * removed here too.
 */
class MineBottleDialogFragment : DialogFragment() {

    private lateinit var pagerAdapter: MineBottleCardPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreenBottom_NO_BG)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.feed_dialog_mine_bottle, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager2>(R.id.view_pager_mine_bottle)
        pagerAdapter = MineBottleCardPagerAdapter(requireActivity())
        pager.adapter = pagerAdapter
        val viewModel = ViewModelProvider(requireActivity()).get(BottleViewModel::class.java)
        viewModel.bottleList.observe(viewLifecycleOwner) { pagerAdapter.setData(it) }
        viewModel.selectedVersion.observe(viewLifecycleOwner) { version ->
            version?.let { pagerAdapter.removeByPublishVersion(it) }
        }
        // The bottle in use is the page shown first.
        viewModel.inUseIndex.observe(viewLifecycleOwner) { index ->
            if (index != null && index in 0 until pagerAdapter.itemCount) {
                pager.setCurrentItem(index, false)
            }
        }
        view.findViewById<View>(R.id.text_close_mine_bottle).setOnClickListener {
            dismissAllowingStateLoss()
        }
        viewModel.loadBottles()
    }

    companion object {
        private const val TAG = "MineBottleDialogFragment"

        /** Creates the dialog and shows it on the given manager. */
        @JvmStatic
        fun newInstance(fragmentManager: FragmentManager): MineBottleDialogFragment {
            val dialog = MineBottleDialogFragment()
            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }
}
