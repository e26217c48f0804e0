/*
 * Base for editor function bars: a tab strip whose tabs either switch the pages of a view pager,
 * which is hidden by default, or only report clicks in subclasses that do not use the pager.
 * onViewCreated takes titles and icons from the subclass. It then either inflates the pager stub
 * and links the pager to the tab layout, or adds tabs directly, and finally wires the back button.
 * Every tab view comes from createTabView and stores its position in its tag. onClick reads that
 * tag and hands it to onTabClick, which reveals the pager if it is gone and selects the page.
 * Showing or hiding the pager also calls onHiddenChanged on the current page fragment.
 */
package com.kwai.sun.hisense.ui.new_editor

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.util6.ClickThrottle
import com.elraria.ui.tablayout.TabLayoutExt
import com.zalmevik.framework.common.ui.ui.view.viewpager.RViewPager
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor.FragmentPagerAdapter
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper

abstract class BaseFunctionsFragment(editorHelper: ImportVideoEditorHelper) : BaseEditorFragment(editorHelper), View.OnClickListener {

    /**
     * Each of these four looks its view up by id through requireView on first read and keeps that
     * result, so none may be read before the fragment has a view.
     */
    val tabLayout: TabLayoutExt by lazy { findTabLayout() }
    val viewPagerStub: ViewStub by lazy { findViewPagerStub() }
    val viewPager: RViewPager by lazy { findViewPager() }
    val backButton: View by lazy { findBackButton() }

    var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * Filled in onViewCreated; createTabView indexes both lists by position, so tabIcons needs at
     * least as many entries as tabTitles.
     */
    var tabTitles: List<String> = ArrayList()
    var tabIcons: List<StateListDrawable> = ArrayList()

    abstract fun createFragments(): List<Fragment>
    abstract fun createTabTitles(): List<String>
    abstract fun createTabIcons(): List<StateListDrawable>
    open fun offscreenPageLimit(): Int = 1
    abstract fun onBackClick()
    abstract fun shouldShowBackButton(): Boolean

    fun setupViewPager() {
        // The adapter is built from createFragments before the tab layout is linked; each tab's
        // view is then replaced with one from createTabView.
        pagerAdapter = FragmentPagerAdapter(childFragmentManager, createFragments())
        viewPager?.offscreenPageLimit = offscreenPageLimit()
        viewPager?.setAdapter(pagerAdapter)
        viewPager?.setPagingEnabled(false)
        viewPager?.disableAnimation()
        pagerAdapter?.notifyDataSetChanged()

        tabLayout.setupWithViewPager(viewPager)
        // The loop runs over titles, not fragments; a position with no tab is skipped by the null
        // check.
        for (position in 0 until tabTitles.size) {
            val tab: TabLayoutExt.c_2? = tabLayout.C(position)
            tab?.m(createTabView(position))
        }
    }

    fun disableTab(position: Int) {
        // Alpha 0.3 dims the tab and both flags stop it reacting to touches; enableTab restores
        // alpha 1 and both flags.
        tabLayout.C(position)?.c()?.setAlpha(0.3f)
        tabLayout.C(position)?.c()?.isEnabled = false
        tabLayout.C(position)?.c()?.isClickable = false
    }

    open fun enableTab(position: Int) {
        tabLayout.C(position)?.c()?.setAlpha(1.0f)
        tabLayout.C(position)?.c()?.isEnabled = true
        tabLayout.C(position)?.c()?.isClickable = true
    }

    open fun usesViewPager(): Boolean = true
    open fun hideViewPagerByDefault(): Boolean = true

    open fun hideViewPager() {
        if (usesViewPager()) {
            viewPager?.setVisibility(View.GONE)
            // Only the current page fragment is told it was hidden; other pages held by the
            // adapter are not.
            val fragment: Fragment? = pagerAdapter?.currentFragment
            fragment?.onHiddenChanged(true)
        }
    }

    /**
     * Hides this function bar's open panel.
     */
    open fun hidePanel() {
        // By default, closing the panel just hides the pager.
        hideViewPager()
    }

    fun currentTabTitles(): List<String> {
        return tabTitles
    }

    fun setupBackButton() {
        // After the subclass handles the click, openPage is called with this fragment's own class.
        backButton.setOnClickListener { view: View? ->
            onBackClick()
            openPage(this.javaClass)
        }
    }

    private fun findTabLayout(): TabLayoutExt {
        return requireView().findViewById(R.id.functions_bar)
    }

    private fun findViewPagerStub(): ViewStub {
        return requireView().findViewById(R.id.view_pager_stub)
    }

    private fun findViewPager(): RViewPager {
        return requireView().findViewById(R.id.edit_view_pager)
    }

    private fun findBackButton(): View {
        return requireView().findViewById(R.id.back_btn)
    }

    open fun createTabView(position: Int): View {
        val tabView: View = LayoutInflater.from(context).inflate(R.layout.view_text_image_tb_layout, null)
        val title: TextView = tabView.findViewById<View>(R.id.title_view) as TextView
        title.text = tabTitles[position]
        val drawables: Array<Drawable> = title.compoundDrawables
        val iconImage: StateListDrawable = tabIcons[position]
        // Bounds must be set before setCompoundDrawables, which uses the bounds as given. The icon
        // goes in the top slot and the other three existing drawables are kept, so position 2
        // shows tabTitles[2] under tabIcons[2].
        iconImage.setBounds(0, 0, iconImage.intrinsicWidth, iconImage.intrinsicHeight)
        title.setCompoundDrawables(drawables[0], iconImage, drawables[2], drawables[3])
        // onClick reads this tag to find the tab's position.
        title.tag = position
        tabView.setOnClickListener(this)
        return tabView
    }

    fun selectPage(position: Int) {
        viewPager?.setCurrentItem(position)
    }

    open fun onTabClick(tab: View, position: Int) {
        if (usesViewPager()) {
            // If the pager is hidden, the first tab click both opens the panel and selects the
            // page.
            if (viewPager?.getVisibility() == View.GONE) {
                showViewPager()
            }
            viewPager?.setCurrentItem(position)
        }
    }

    fun showViewPager() {
        viewPager?.setVisibility(View.VISIBLE)
        val fragment: Fragment? = pagerAdapter?.currentFragment
        fragment?.onHiddenChanged(false)
    }

    override fun onClick(v: View) {
        // A click that comes too soon after the previous one is dropped.
        if (ClickThrottle.isShortInterval()) return
        val pos = v.tag

        " tab  onClick  : $pos"
        // Views without an Int tag are ignored.
        if (pos is Int) {
            onTabClick(v, pos)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabTitles = createTabTitles()
        tabIcons = createTabIcons()
        // The stub is inflated before setupViewPager so the pager view exists when it is first
        // looked up. Without the pager, one tab per title is built around createTabView's view and
        // added to the tab layout directly.
        if (usesViewPager()) {
            tabLayout.s()
            viewPagerStub.inflate()
            setupViewPager()
            viewPager?.setVisibility(if (hideViewPagerByDefault()) View.GONE else View.VISIBLE)
        } else {
            tabLayout.s()
            for (position in 0 until tabTitles.size) {
                val tabView = createTabView(position)
                val tab = tabLayout.D().m(tabView)
                tabLayout.i(tab)
            }
        }
        setupBackButton()
        // The back button is wired on both paths, but it is shown only when the subclass asks for
        // it.
        backButton.visibility = if (shouldShowBackButton()) View.VISIBLE else View.GONE
    }
}
