/*
 * Pages fragments held in a SparseArray and resumes only the current one; positions are used as
 * keys, so three tabs need keys 0, 1 and 2.
 */
package ui.pager2

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment

class FragmentTabAdapter(fm: FragmentManager, private val fragments: SparseArray<BaseFragment> ) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(i: Int): Fragment {
        return fragments[i]
    }

    override fun getCount(): Int {
        return fragments.size()
    }

}
