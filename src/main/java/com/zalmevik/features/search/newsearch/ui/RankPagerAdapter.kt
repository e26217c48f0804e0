/*
 * Gives each rank page a fraction of the pager width, leaving a right gap that is narrower on the
 * last page.
 */
package com.zalmevik.features.search.newsearch.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.util.dpToPxRoundedFloat
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import display.ScreenUtils
import java.util.ArrayList

internal class RankPagerAdapter(fragmentList: ArrayList<Fragment>, fm: FragmentManager) :
    TabPagerAdapter(fm, fragmentList) {
    override fun getPageWidth(position: Int): Float {
        var width = ScreenUtils.getScreenShortSide().toFloat()
        if (width <= 0) {
            width = 360.dpToPxRoundedFloat()
        }
        // The width w cancels out, leaving 1 - 38dp/375dp ≈ 0.899 on the last page and 1 -
        // 63dp/375dp ≈ 0.832 elsewhere, up to pixel rounding.
        return if(position == count - 1) {
            // 最后一页，右侧留出的空隙较小
            (width - 38.dpToPxRoundedFloat() * width / 375.dpToPxRoundedFloat()) / width
        } else {
            // 其他页，右侧露出下一页
            (width - 63.dpToPxRoundedFloat() * width / 375.dpToPxRoundedFloat()) / width
        }
    }
}
