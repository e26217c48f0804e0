/*
 * Shows one ranked search list in a card whose title, colours and data source depend on a rank
 * type passed through the fragment arguments. `newInstance` stores the type, and `onViewCreated`
 * reads it back to choose a title style, build gradient backgrounds and observe one of three lists
 * on a `SearchViewModel`. That view model is scoped to the host activity, so every rank fragment
 * in the same activity shares one instance and its list height. The view lookups are lazy and call
 * `requireView()`, so they must not be touched before `onCreateView` returns a view.
 */
package com.zalmevik.features.search.newsearch.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.search.newsearch.model.SearchRankModel
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.ui.util.dpToPxFloat
import search.rank.SearchRankAdapter
import search.ui.SearchViewModel

class NewSearchRankListFragment : BaseFragment() {
    private val imageTitle by lazy {
        findTitleImage(this)
    }

    private val textTitle by lazy {
        findTitleText(this)
    }

    private val rankList by lazy {
        findRankList(this)
    }

    /**
     * Holds the type read from the arguments; it is passed to each `SearchRankAdapter` the
     * fragment creates.
     */
    var rankType: Int = 1

    private val bgTop by lazy {
        findBgTop(this)
    }

    private val bgBottom by lazy {
        findBgBottom(this)
    }

    /**
     * `RankViewModelProvider` is used directly as the lazy initializer, so the activity-scoped
     * view model is fetched on first use in `onViewCreated`.
     */
    private val viewModel by lazy(RankViewModelProvider(null, this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.search_fragment_music_rank_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both backgrounds stay hidden until the first non-null list arrives, so an empty card
        // outline never shows while data loads.
        bgBottom.visibility = View.INVISIBLE
        bgTop.visibility = View.INVISIBLE

        // If there are no arguments the type falls back to `TYPE_HOT`. If a bundle exists without
        // the key, `getInt` returns 0, which reaches the `else` branch and also shows the hot
        // list.
        rankType = arguments?.getInt("rank_type") ?: TYPE_HOT

        rankList.layoutManager = LinearLayoutManager(requireContext())
        //noinspection ConstantConditions
        viewModel.listHeight.observe(
            viewLifecycleOwner,
            Observer {
                // A null height falls back to the screen's long side. The new height only takes
                // effect after the layout request on the next line.
                rankList.layoutParams.height = it ?: ScreenUtils.getScreenLongSide()
                rankList.requestLayout()
            }
        )

        when (rankType) {
            TYPE_OFFICIAL -> {
                textTitle.setTextColor(Color.parseColor("#FF8A00"))
                textTitle.text = "官方活动"
                imageTitle.setImageResource(R.drawable.search_ic_rank_official)

                // The eight radii are x/y pairs for the top-left, top-right, bottom-right and
                // bottom-left corners. Only the top corners of this view are rounded, and
                // `bgBottom` rounds only its bottom corners, so the two views together form one
                // card with rounded ends.
                bgTop.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor("#FFE9D4"),
                        Color.parseColor("#1fFFDCB4")
                    ))
                    .apply {
                        cornerRadii =
                            floatArrayOf(20.dpToPxFloat, 20.dpToPxFloat, 20.dpToPxFloat, 20.dpToPxFloat,
                                0f, 0f, 0f, 0f)
                    }
                // Its solid colour matches the end colour of the `bgTop` gradient, so the two
                // halves meet without a visible seam.
                bgBottom.background = GradientDrawable().apply {
                    setColor(Color.parseColor("#1fFFDCB4"))
                    orientation = orientation
                    cornerRadii = floatArrayOf(0f, 0f, 0f, 0f,
                        20.dpToPxFloat, 20.dpToPxFloat, 20.dpToPxFloat, 20.dpToPxFloat)
                    shape = GradientDrawable.RECTANGLE
                }
                // Each non-null emission replaces the adapter with a new one built on a fresh
                // `ArrayList`, instead of updating the old adapter's data. A null emission keeps
                // the current list and background visibility.
                viewModel.activityRanks.observe(viewLifecycleOwner, Observer {
                    if(it != null){
                        val arr = ArrayList<SearchRankModel>()
                        arr.addAll(it)
                        rankList.adapter = SearchRankAdapter(arr, rankType)
                        bgBottom.visibility = View.VISIBLE
                        bgTop.visibility = View.VISIBLE
                    }
                })
            }
            TYPE_KWAI -> {
                textTitle.setTextColor(Color.parseColor("#7F5EFD"))
                textTitle.text = "抖快挑战榜"
                imageTitle.setImageResource(R.drawable.search_ic_rank_kwai)

                bgTop.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor("#47A0A4FF"),
                        Color.parseColor("#0fA0A4FF")
                    ))
                    .apply {
                        cornerRadii =
                            floatArrayOf(20.dpToPxFloat, 20.dpToPxFloat, 20.dpToPxFloat, 20.dpToPxFloat,
                                0f, 0f, 0f, 0f)
                    }
                bgBottom.background = GradientDrawable().apply {
                    setColor(Color.parseColor("#0fA0A4FF"))
                    orientation = orientation
                    cornerRadii = floatArrayOf(0f, 0f, 0f, 0f,
                        20.dpToPxFloat, 20.dpToPxFloat, 20.dpToPxFloat, 20.dpToPxFloat)
                    shape = GradientDrawable.RECTANGLE
                }
                // Uses the same replace-adapter-and-reveal pattern as the official branch, but
                // observes `douKwaiRanks`.
                viewModel.douKwaiRanks.observe(viewLifecycleOwner, Observer {
                    if(it != null){
                        val arr = ArrayList<SearchRankModel>()
                        arr.addAll(it)
                        rankList.adapter = SearchRankAdapter(arr, rankType)
                        bgBottom.visibility = View.VISIBLE
                        bgTop.visibility = View.VISIBLE
                    }
                })
            }
            // Any other rank type shows the hot list
            else -> {
                textTitle.setTextColor(Color.parseColor("#FB833F"))
                textTitle.text = "热搜榜"
                imageTitle.setImageResource(R.drawable.search_ic_rank_hot)

                bgTop.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor("#29FF7368"),
                        Color.parseColor("#0fFF7368")
                    ))
                    .apply {
                        cornerRadii =
                            floatArrayOf(20.dpToPxFloat, 20.dpToPxFloat, 20.dpToPxFloat, 20.dpToPxFloat,
                                0f, 0f, 0f, 0f)
                    }
                bgBottom.background = GradientDrawable().apply {
                    setColor(Color.parseColor("#0fFF7368"))
                    orientation = orientation
                    cornerRadii = floatArrayOf(0f, 0f, 0f, 0f,
                        20.dpToPxFloat, 20.dpToPxFloat, 20.dpToPxFloat, 20.dpToPxFloat)
                    shape = GradientDrawable.RECTANGLE
                }
                // Observes `hotRanks`, which is used for `TYPE_HOT` and for any unrecognised type,
                // including the 0 produced by a missing key.
                viewModel.hotRanks.observe(viewLifecycleOwner, Observer {
                    if(it != null){
                        val arr = ArrayList<SearchRankModel>()
                        arr.addAll(it)
                        rankList.adapter = SearchRankAdapter(arr, rankType)
                        bgBottom.visibility = View.VISIBLE
                        bgTop.visibility = View.VISIBLE
                    }
                })
            }
        }
    }

    companion object {
        const val TYPE_HOT = 1
        const val TYPE_KWAI = 2
        const val TYPE_OFFICIAL = 3

        /**
         * The key written here must match the one read in `onViewCreated`, or every fragment falls
         * back to the hot list.
         */
        fun newInstance(type: Int): NewSearchRankListFragment {
            val bundle = Bundle()
            bundle.putInt("rank_type", type)
            val fm = NewSearchRankListFragment()
            fm.arguments = bundle
            return fm
        }

        /**
         * The `find*` helpers throw `IllegalStateException` through `requireView()` if they are
         * called when the fragment has no view.
         */
        private fun findTitleImage(fragment: NewSearchRankListFragment) =
            fragment.requireView().findViewById<ImageView>(R.id.image_title)

        private fun findTitleText(fragment: NewSearchRankListFragment) =
            fragment.requireView().findViewById<TextView>(R.id.text_title)

        private fun findRankList(fragment: NewSearchRankListFragment) =
            fragment.requireView().findViewById<RecyclerView>(R.id.list_rank)

        private fun findBgTop(fragment: NewSearchRankListFragment): View {
            return fragment.requireView().findViewById(R.id.view_bg_top)
        }

        private fun findBgBottom(fragment: NewSearchRankListFragment): View {
            return fragment.requireView().findViewById(R.id.view_bg_bottom)
        }
    }

}

/**
 * Builds the shared `SearchViewModel` from the fragment's activity, not from the fragment, so all
 * fragments in that activity get the same instance. A null factory uses the provider's default
 * factory. A non-null factory is used only if the view model has not already been created for that
 * activity.
 */
class RankViewModelProvider(private val factory: ViewModelProvider.Factory?, private val fragment: Fragment) :
    Function0<SearchViewModel> {
    /**
     * Calls `requireActivity()`, so it must run while the fragment is attached.
     */
    override fun invoke(): SearchViewModel {
        return if (factory == null) {
            ViewModelProvider(fragment.requireActivity()).get(SearchViewModel::class.java)
        } else {
            ViewModelProvider(fragment.requireActivity(), factory).get(SearchViewModel::class.java)
        }
    }
}
