/*
 * Shows the detail of one wealth level. initData passes the fragment arguments to a view model
 * that is created lazily with no factory. onViewCreated finds the views, then observes the view
 * model's detail LiveData. Each emitted level info sets the icon, the badge and the background
 * gradient. It then compares the shown level with the user's current level and the max-level flag
 * to choose one of three states: locked, current with progress to the next level, or unlocked.
 * newInstance stores those three inputs in the arguments bundle under the companion keys.
 */
package com.kwai.sun.hisense.ui.wealth

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.ui.util.dpToPxRoundedInt

import app.wealth.level.WealthLevelViewModel

import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.wealth.model.WealthLevelInfo

class WealthLevelFragment : BaseFragment() {
    /**
     * bindViews assigns these fields. Reading one before onViewCreated throws
     * UninitializedPropertyAccessException. LevelImageSizeListener reads mIvLevel directly.
     */
    lateinit var mViewBg: View
    lateinit var mProgressLevel : GradientProgressView
    lateinit var mIvLevel : KwaiImageView
    lateinit var mIvLevelLabel : KwaiImageView
    lateinit var mTvLevelInfo : TextView
    lateinit var mTvLabel1: TextView
    lateinit var mTvLabel2: TextView
    lateinit var mTvNextLevelCount: TextView
    lateinit var mTvNextLevel: TextView

    /**
     * Built on first access by ViewModelInitializer with a null factory, so it comes from the
     * default ViewModelProvider of this fragment.
     */
    private val viewModel : WealthLevelViewModel by lazy(ViewModelInitializer(null, this))

    private fun createGradientDrawable(startColor: Int, endColor: Int): GradientDrawable {
        // The corner radius is 16 dp converted to whole pixels.
        val radius = 16.dpToPxRoundedInt().toFloat()
        val shape = GradientDrawable()
        shape.cornerRadius = radius
        shape.shape = GradientDrawable.RECTANGLE
        val colors = intArrayOf(startColor, endColor)
        // BL_TR draws startColor at the bottom-left and endColor at the top-right.
        shape.orientation = GradientDrawable.Orientation.BL_TR
        shape.colors = colors
        shape.gradientType = GradientDrawable.LINEAR_GRADIENT
        return shape
    }

    private fun setBackgroundGradient(startColor: Int, endColor: Int) {
        mViewBg.background = createGradientDrawable(startColor, endColor)
    }

    @SuppressLint("SetTextI18n")
    @Suppress("MagicNumber")
    private fun observeLevelInfo() {
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so
        // observers do not pile up when the view is recreated.
        viewModel.detailLiveData.observe(viewLifecycleOwner) {
            // A null emission leaves the screen unchanged.
            it?.let {
                mIvLevel.bindUrl(it.gradeIcon, true, LevelImageSizeListener(this))
                mIvLevelLabel.bindUrl(it.gradeBadge)
                // The colors are stored without the leading hash. A missing color falls back to
                // white, and a malformed one makes parseColor throw IllegalArgumentException.
                setBackgroundGradient(Color.parseColor("#" + (it.gradeBgStartColor ?: "ffffff")), Color.parseColor("#" + (it.gradeBgEndColor ?: "ffffff")))

                mTvLevelInfo.text = it.levelScopeText ?: ""
                // A missing grade becomes -1. That value matches neither the locked case nor the
                // current case for any current level of 0 or more, so the level shows as unlocked.
                val level = it.grade ?: -1
                val nextLevel = it.nextLevel ?: 0
                val currLevel = viewModel.currentLevel
                // The shown level lies above the user's current level
                if ((currLevel in 1 until level || viewModel.currentLevel == 0 && level > 1) && !viewModel.isMaxLevel) {
                    // Example: current level 3 and shown level 5 give 3 in 1 until 5, so the level
                    // is locked. A current level of 0 locks every level above 1. When isMaxLevel
                    // is set, both this branch and the next are skipped.
                    mTvLabel2.visibility = View.GONE
                    mTvNextLevel.visibility = View.GONE
                    mProgressLevel.visibility = View.GONE
                    mTvNextLevelCount.visibility = View.GONE
                    mTvLabel1.text = "当前等级未解锁"
                } else if (!viewModel.isMaxLevel && (viewModel.currentLevel == level || viewModel.currentLevel == 0 && level == 1)) {
                    // The shown level is the user's current one: show progress towards the next level
                    mTvNextLevel.visibility = View.VISIBLE
                    mProgressLevel.visibility = View.VISIBLE
                    mTvNextLevelCount.visibility = View.VISIBLE
                    // A missing requirement or progress counts as 0.
                    val progressMaxValue = it.nextLevelRequirement ?: 0
                    val progressValue = it.nextLevelProgress ?: 0
                    mTvNextLevel.text = "Lv.$nextLevel"
                    // A level-0 user looking at level 1 gets a fixed hint, an empty count and a
                    // hidden second label.
                    if (viewModel.currentLevel == 0 && level == 1) {
                        mTvLabel1.text = "任意消费1钻石，解锁等级特权"
                        mTvNextLevelCount.text = ""
                        mTvLabel2.visibility = View.GONE
                    } else {
                        mTvLabel2.visibility = View.VISIBLE
                        mTvLabel1.text = "再消费"
                        // The amount left is requirement minus progress. For example, 100 and 30
                        // show 70, and a negative result is shown unchanged.
                        mTvNextLevelCount.text = " 💎${progressMaxValue - progressValue}钻石"
                    }
                    // This call also sets progress to 50. The next two lines must come after it so
                    // that the real max and progress replace that value.
                    setProgressColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"))
                    mProgressLevel.maxProgress = progressMaxValue
                    mProgressLevel.progress = progressValue
                } else {
                    mTvLabel2.visibility = View.GONE
                    mTvNextLevel.visibility = View.GONE
                    mProgressLevel.visibility = View.GONE
                    mTvNextLevelCount.visibility = View.GONE
                    // Reached when the shown level is below the current level, when the user is at
                    // max level, or when no case above matched.
                    mTvLabel1.text = "当前等级已解锁"
                }
            }
        }
    }

    private fun setProgressColors(startColor: Int, endColor: Int) {
        mProgressLevel.setGradientColors(startColor, endColor)
        // This value stays only if the caller does not set progress afterwards, and
        // observeLevelInfo always does.
        mProgressLevel.progress = 50
        mProgressLevel.progressBackgroundColor = Color.parseColor("#66ffffff")
    }

    /**
     * Must run before observeLevelInfo, because the observer writes to these lateinit fields.
     */
    private fun bindViews(layoutView: View) {
        mViewBg = layoutView.findViewById<View>(R.id.view_bg)
        mProgressLevel = layoutView.findViewById<GradientProgressView>(R.id.progress_level)
        mIvLevel = layoutView.findViewById<KwaiImageView>(R.id.iv_level)
        mIvLevelLabel = layoutView.findViewById<KwaiImageView>(R.id.iv_level_label)
        mTvLevelInfo = layoutView.findViewById<TextView>(R.id.tv_level_info)
        mTvLabel1 = layoutView.findViewById<TextView>(R.id.tv_level_label_1)
        mTvLabel2 = layoutView.findViewById<TextView>(R.id.tv_level_label_2)
        mTvNextLevelCount = layoutView.findViewById<TextView>(R.id.tv_next_level_count)
        mTvNextLevel = layoutView.findViewById<TextView>(R.id.tv_next_level)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_wealth_level, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        observeLevelInfo()
    }

    override fun initData(arguments: Bundle?) {
        super.initData(arguments)
        // Reads this.arguments, the bundle built by newInstance, rather than the arguments
        // parameter.
        viewModel.restoreFromBundle(this.arguments)
    }

    companion object {
        const val ARG_DETAIL = "WEALTH_DETAIL"
        const val ARG_CURRENT_LEVEL = "WEALTH_CURRENT_LEVEL"
        const val ARG_IS_MAX_LEVEL = "WEALTH_IS_MAX_LEVEL"
        fun newInstance(currData : WealthLevelInfo?, currentUserLevel : Int, isMaxLevel : Boolean) =
            WealthLevelFragment().apply {
                arguments = Bundle().apply {
                    // A null currData leaves ARG_DETAIL out. The current level and the max flag
                    // are always stored.
                    currData?.let { putSerializable(ARG_DETAIL, it) }
                    putInt(ARG_CURRENT_LEVEL, currentUserLevel)
                    putBoolean(ARG_IS_MAX_LEVEL, isMaxLevel)
                }
            }
    }
}
