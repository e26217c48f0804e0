package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * ViewPager pages over a list of ready fragments, one a page in list order; only the current page
 * is resumed.
 */
class FragmentPagerAdapter2(fm: FragmentManager, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /** The page's fragment, or null for a position outside the list. */
    fun getFragment(position: Int): Fragment? = fragments.getOrNull(position)
}
