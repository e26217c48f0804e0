/*
 * Shows the user's wealth grades as pages, with a power list below them. On view creation it binds
 * the views, mounts the shared power list, draws the title background, starts observing the view
 * model and asks it to load. Each posted result rebuilds one page fragment per grade and selects
 * the page whose grade matches the user's. It then pushes that grade's rightsTips through
 * updateRights into powerListFragment. The pager and the title list stay in step: a title click
 * moves the pager, and a page selection recomputes the rights and the highlighted title.
 */
package com.kwai.sun.hisense.ui.wealth

import android.graphics.Paint
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.selnovel.image.KwaiImageView
import com.facebook.drawee.controller.ControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapePath
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.view.behavior.BottomFillAppBarBehavior
import com.kwai.sun.hisense.ui.wealth.adapter.WealthLevelTitleAdapter
import com.kwai.sun.hisense.ui.wealth.model.WealthLevelInfo
import com.kwai.sun.hisense.ui.wealth.model.WealthPower
import app.ui.constants.WebUrls
import display.ScreenUtils
import ui.pager2.FragmentTabAdapter
import app.wealth.level.WealthIconViewModel
import service.ServiceLocator
import app.bridge6.UserProfileProvider

class WealthDetailFragment : BaseFragment() {
    companion object {
        /**
         * Argument key read in onViewCreated by getBoolean, so a missing argument counts as false.
         */
        const val IS_FILL_KEY = "IS_FILL"

        fun newInstance(isFill: Boolean): WealthDetailFragment {
            return WealthDetailFragment().apply {
                val param = Bundle().apply {
                    putBoolean(IS_FILL_KEY, isFill)
                }
                arguments = param
            }
        }
    }

    private lateinit var titleView: TextView
    private lateinit var rootLayout: View
    private lateinit var ablContent: AppBarLayout
    private lateinit var listTitleLevel: RecyclerView
    private lateinit var ivLevel: KwaiImageView
    private lateinit var flListContainer: View
    private lateinit var bgTitleBottom: View
    private lateinit var pageLevel: ViewPager
    private lateinit var ivUserHead: KwaiImageView
    private lateinit var viewTopLine: View
    private lateinit var ivQa: ImageView

    /**
     * One instance, created with the fragment and reused for every grade; updateRights replaces
     * its data rather than its fragment.
     */
    val powerListFragment: WealthPowerListFragment = WealthPowerListFragment.create()
    val levelTitleAdapter = WealthLevelTitleAdapter()
    /**
     * Keyed by grade list index; cleared and refilled on each result, then wrapped in a fresh
     * FragmentTabAdapter.
     */
    val pageFragments = SparseArray<BaseFragment>()
    private lateinit var pagerAdapter: FragmentTabAdapter
    /**
     * Scoped to this fragment; first touched by observeData inside onViewCreated.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(WealthIconViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wealth_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bgTitleBottom = view.findViewById(R.id.bg_title_bottom)
        pageLevel = view.findViewById(R.id.pager_level)
        ivUserHead = view.findViewById(R.id.iv_user_head)
        listTitleLevel = view.findViewById(R.id.list_title_big_level)
        ivLevel = view.findViewById(R.id.iv_level)
        flListContainer = view.findViewById(R.id.fl_list_container)
        rootLayout = view.findViewById(R.id.cl_root)
        ablContent = view.findViewById(R.id.abl_content)
        titleView = view.findViewById(R.id.tv_title)
        ivQa = view.findViewById(R.id.iv_qa)
        viewTopLine = view.findViewById(R.id.view_top_line)
        // Mounted once here, so later results only feed data into the same powerListFragment.
        replaceComponentFragment(R.id.fl_list_container, powerListFragment, "WealthPowerListFragment")
        listTitleLevel.layoutManager = LinearLayoutManager(requireContext()).apply {
            this.orientation = LinearLayoutManager.HORIZONTAL
        }
        // With fill on, ImmersionBar gives dark status bar icons and uses viewTopLine as the title
        // bar; otherwise the avatar is pushed down 33dp instead.
        if (arguments?.getBoolean(IS_FILL_KEY) == true) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .titleBar(viewTopLine)
                    .init()
        } else {
            (ivUserHead.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = ScreenUtils.dpToPx(33f)
            }
        }
        listTitleLevel.adapter = levelTitleAdapter

        applyTitleBackground()
        // The observer is registered before loadWealthDetail is called, so the result it posts
        // reaches observeData.
        observeData()
        bindListeners()
        viewModel.loadWealthDetail()
    }

    private fun bindListeners() {
        pageLevel.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Uses the last posted result; if none has arrived yet, nothing happens. A page whose
            // grade is below the user's grade gets Int.MAX_VALUE as its level, and any other page
            // gets currentLevel. For example, with currentGrade 3, page grade 2 gets MAX_VALUE,
            // while grade 3 or 5 gets currentLevel. A missing page grade becomes -1, so it always
            // counts as lower. The hide switch is offered only when currentGrade is above 0.
            override fun onPageSelected(position: Int) {
                viewModel.resultLiveData.value?.second?.let { wealthDetail ->
                    val userLevel = wealthDetail.currentGrade?.toInt() ?: 0
                    val selectedPageLevel = wealthDetail.grades?.get(position)?.grade?.toInt() ?: -1
                    var newLevel = 0
                    if (selectedPageLevel < userLevel) {
                        newLevel = Int.MAX_VALUE
                    } else {
                        newLevel = wealthDetail.currentLevel?.toInt() ?: 0
                    }
                    //取出当前等级信息，更新权益列表
                    updateRights(wealthDetail.grades?.get(position)?.rightsTips, newLevel, (wealthDetail.currentGrade?.toInt() ?: 0) > 0)
                    //当前选中的标题更新
                    levelTitleAdapter.setSelectedIndex(position)
                }
            }
        })
        // Opens the rule page through the router's webview route with an empty title.
        ivQa.clickWithTrigger {
            ServiceLocator.build("hisense://common/webview")
                    .withString("web_view_url", WebUrls.WEALTH_LEVEL_RULE_URL)
                    .withString("web_view_title", "")
                    .navigation(requireContext())
        }
        // Only moves the pager, with animation; the rights list and the title highlight then
        // follow from onPageSelected.
        levelTitleAdapter.setOnItemClickListener(object : WealthLevelTitleAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                pageLevel.setCurrentItem(position, true)
            }
        })
    }

    private fun observeData() {
        viewModel.resultLiveData.observe(viewLifecycleOwner, Observer {
            it?.second?.let { wealthDetail ->
                pageFragments.clear()
                var contentPosition = 0
                // A null currentGrade counts as grade 0. If no grade matches, contentPosition
                // stays 0 and the first page is shown. If several grades match, the last one wins,
                // because the loop keeps overwriting.
                val userLevel = wealthDetail.currentGrade ?: 0
                val levelInfoList = wealthDetail.grades
                if (levelInfoList != null) {
                    var i = 0
                    var levelInfoModel: WealthLevelInfo
                    while (i < levelInfoList.size) {
                        levelInfoModel = levelInfoList[i]
                        if (levelInfoModel.grade?.toInt() == userLevel) {
                            contentPosition = i
                        }
                        pageFragments.put(i, WealthLevelFragment.newInstance(levelInfoModel, userLevel, wealthDetail.alreadyHighestLevel
                                ?: false))
                        i++
                    }
                }
                pagerAdapter = FragmentTabAdapter(childFragmentManager, pageFragments)
                pageLevel.adapter = pagerAdapter
                // contentPosition is never negative, so this check only fails when there are no
                // pages. With null or empty grades, the rights list is left unchanged and nothing
                // is selected.
                if (contentPosition > -1 && contentPosition < pageFragments.size()) {
                    // When a grade matched, it equals userLevel, so newLevel is currentLevel. Only
                    // the fallback to index 0 can land on a lower grade and get Int.MAX_VALUE.
                    val selectedUserLevel = wealthDetail.grades?.get(contentPosition)?.grade?.toInt() ?: -1
                    var newLevel = 0
                    if (selectedUserLevel < userLevel) {
                        newLevel = Int.MAX_VALUE
                    } else {
                        newLevel = wealthDetail.currentLevel?.toInt() ?: 0
                    }
                    //取出当前等级信息，更新权益列表
                    updateRights(wealthDetail.grades?.get(contentPosition)?.rightsTips, newLevel, (wealthDetail.currentGrade?.toInt() ?: 0) > 0)
                    // Jumps without animation, then the title list is marked and scrolled to the
                    // same index.
                    pageLevel.setCurrentItem(contentPosition, false)
                    levelTitleAdapter.setLevelIndex(userLevel) //当前用户等级
                    levelTitleAdapter.setSelectedIndex(contentPosition) //当前选中index
                    listTitleLevel.scrollToPosition(contentPosition)
                }
                levelTitleAdapter.setData(wealthDetail.grades)
                // LevelImageListener resizes ivLevel to the decoded image's own size once it
                // loads.
                ivLevel.bindUrl(wealthDetail.currentLevelIcon, true,
                        LevelImageListener(fragment = this@WealthDetailFragment))
                ivUserHead.bindUrl(ServiceLocator.getService(UserProfileProvider::class.java).avatar)
            }
        })
    }


    /**
     * Fills bgTitleBottom with a shape drawable whose top edge is curved by CornerRadiusTreatment
     * at 32dp; shadows are drawn in every mode.
     */
    private fun applyTitleBackground() {
        val materialShapeDrawable: MaterialShapeDrawable = MaterialShapeDrawable()
        materialShapeDrawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)
        materialShapeDrawable.initializeElevationOverlay(context)
        materialShapeDrawable.setPaintStyle(Paint.Style.FILL)
        materialShapeDrawable.setShapeAppearanceModel(
            ShapeAppearanceModel.builder()
                .setTopEdge(CornerRadiusTreatment(ScreenUtils.dpToPx(32f).toFloat()))
                .build()
        )
        bgTitleBottom.background = materialShapeDrawable
    }

    /**
     * Replaces the top edge with one quadratic curve. Under Material's getEdgePath order, the
     * parameters named left, top and angle carry the edge length, its centre and the
     * interpolation. The curve runs to x = left at y 0, with its control point at x = top, y =
     * angle * radius. For example, with radius 96px and angle 1, the control point sits 96px off
     * the edge at its middle.
     */
    class CornerRadiusTreatment(private val radius: Float) : EdgeTreatment() {
        override fun getEdgePath(
            left: Float,
            top: Float,
            angle: Float,
            shapePath: ShapePath
        ) {
            shapePath.quadToPoint(top, angle * radius, left, 0F)
        }
    }

    /**
     * Builds a copy of the grade's powers. When canSetStaste is true, a switch row is appended
     * with mType 2, the hideButtonToast text (empty if missing) and the current hide state. A null
     * powerList sends an empty list with no switch row. Afterwards the app bar's
     * BottomFillAppBarBehavior, if present, is pointed at the power list's RecyclerView.
     */
    private fun updateRights(powerList: List<WealthPower>?, userLevel: Int, canSetStaste: Boolean) {
        val list = mutableListOf<WealthPower>()
        powerList?.let {
            list.addAll(it)
            if (canSetStaste) {
                //追加隐藏开关项
                val model = WealthPower().apply {
                    this.rightsText = viewModel.resultLiveData.value?.second?.hideButtonToast ?: ""
                    this.mType = 2
                    this.isSwitch = viewModel.resultLiveData.value?.second?.hide ?: false
                }
                list.add(model)
            }
        }
        powerListFragment.updateData(list, userLevel)
        (ablContent.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            (it.behavior as? BottomFillAppBarBehavior)?.setRecycleView(powerListFragment.mPowerList)
        }
    }

    /**
     * Only onFinalImageSet does anything: it sets ivLevel's width and height to the image's pixel
     * size and requests a layout. The other callbacks, including failures, leave the view as it
     * was. It holds a direct reference to the fragment for this.
     */
    class LevelImageListener(val fragment: WealthDetailFragment) : ControllerListener<ImageInfo> {
        override fun onFailure(id: String?, throwable: Throwable?) {
        }

        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            imageInfo?.let {
                fragment.ivLevel.layoutParams.width = it.width
                fragment.ivLevel.layoutParams.height = it.height
                fragment.ivLevel.requestLayout()
            }
        }

        override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {
        }

        override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
        }

        override fun onRelease(id: String?) {
        }

        override fun onSubmit(id: String?, callerContext: Any?) {
        }
    }
}
