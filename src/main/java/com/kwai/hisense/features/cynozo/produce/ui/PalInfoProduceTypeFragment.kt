/*
 * Shows four selectable production types, each an icon plus a label, and turns a tap on either one
 * into a numeric mode. The mode goes to the parent PalInfoProduceFragment, which builds the
 * matching child fragment and shows it. An analytics event then records the choice. The view
 * lookups must finish before the listeners are bound, because the listeners read the lateinit
 * fields. If the parent is not a PalInfoProduceFragment, no fragment is shown, but the event is
 * still reported.
 */
package com.kwai.hisense.features.cynozo.produce.ui

import app.analytics.KanasReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import app.util6.ClickThrottle
import app.cynozo.track.CynoZoTracker

class PalInfoProduceTypeFragment : BaseFragment() {
    lateinit var mIvSing: ImageView

    lateinit var mTvSing: TextView

    lateinit var mIvImage: ImageView

    lateinit var mTvImage: TextView

    lateinit var mIvText: ImageView

    lateinit var mTvText: TextView

    lateinit var mIvRelation: ImageView

    lateinit var mTvRelation: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(
            R.layout.pal_fragment_produce_type, container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews has to run before bindClickListeners. Binding reads the lateinit fields, so
        // reversing the order throws UninitializedPropertyAccessException.
        initViews(view)
        bindClickListeners()
    }

    fun initViews(view: View) {
        mIvSing = view.findViewById(R.id.iv_sing)
        mTvSing = view.findViewById(R.id.tv_sing)
        mIvImage = view.findViewById(R.id.iv_image)
        mTvImage = view.findViewById(R.id.tv_image)
        mIvText = view.findViewById(R.id.iv_text)
        mTvText = view.findViewById(R.id.tv_text)
        mIvRelation = view.findViewById(R.id.iv_relation)
        mTvRelation = view.findViewById(R.id.tv_relation)
    }

    fun bindClickListeners() {
        // The icon and the label of an entry share one mode: sing is 1, relation 5, image 3 and
        // text 4.
        mIvSing.setOnClickListener { selectPaperType(1) }
        mTvSing.setOnClickListener { selectPaperType(1) }

        mIvRelation.setOnClickListener { selectPaperType(5) }
        mTvRelation.setOnClickListener { selectPaperType(5) }

        mIvImage.setOnClickListener { selectPaperType(3) }
        mTvImage.setOnClickListener { selectPaperType(3) }

        mIvText.setOnClickListener { selectPaperType(4) }
        mTvText.setOnClickListener { selectPaperType(4) }
    }

    fun selectPaperType(mode: Int) {
        // A tap that comes within the throttle interval is dropped before any fragment is created
        // or any event is reported.
        if (ClickThrottle.isShortInterval()) {
            return
        }

        (parentFragment as? PalInfoProduceFragment)?.createTypeFragment(mode)?.let { fragment ->
            (parentFragment as? PalInfoProduceFragment)?.showChildFragment(fragment)
        }

        // The event is built after navigation. produce_type is "first" only when the parent's
        // firstProduce is exactly true, so a parent of another type, or one with false, yields
        // "re_produce".
        val bundle = Bundle()
        val produceType = if ((parentFragment as? PalInfoProduceFragment)?.firstProduce == true)
            "first" else "re_produce"
        bundle.putString("produce_type", produceType)
        // The numeric mode is sent as the name CynoZoTracker maps it to, for example 3 for image.
        bundle.putString("paper_type", CynoZoTracker.getModeName(mode))
        KanasReporter.reportOperationTaskWithParams("KUOLIE_PAPER_ENTER_PRODUCE_POPUP_SELECT_BUTTON", bundle)

    }

    companion object {
        fun newInstance(): PalInfoProduceTypeFragment {
            // The new instance gets an empty arguments bundle, so its arguments are non-null.
            val bundle = Bundle()
            return PalInfoProduceTypeFragment().apply {
                arguments = bundle
            }
        }
    }
}
