/*
 * Builds the tabs for a MagicIndicator navigator bound to a ViewPager. Each tab is a
 * SimplePagerTitleView whose click moves the pager to that tab's index. The indicator line has no
 * size, so only the title colors mark the selected tab. The tab count comes from titles alone, not
 * from the pager's own page count.
 */
package com.zalmevik.component.album.ui

import android.content.Context
import android.graphics.Color
import androidx.viewpager.widget.ViewPager
import display.ScreenUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

public class GalleryTabAdapter(val viewPager: ViewPager) : CommonNavigatorAdapter() {
    var titles = arrayOf("照片", "视频")
    val titleViews: MutableList<SimplePagerTitleView> = ArrayList<SimplePagerTitleView>()

    override fun getCount() = titles.size

    /**
     * With zero width and height, the line indicator has nothing to draw.
     */
    override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context).apply {
        lineWidth = 0f
        lineHeight = 0f
    }

    override fun getTitleView(context: Context, i: Int): IPagerTitleView =
        SimplePagerTitleView(context).apply {
            normalColor = Color.parseColor("#80000000")
            selectedColor = Color.parseColor("#FF000000")
            text = titles[i]
            textSize = 18f
            val padding = ScreenUtils.dpToPx(20f)
            setPadding(padding, 0, padding, 0)
            setOnClickListener {
                viewPager.apply {
                    setCurrentItem(i)
                }
            }
            // Every created title view is appended, so titleViews gains one entry per getTitleView
            // call.
            titleViews.add(this)
        }
}
