/*
 * Supplies a view pager with fragments from a SparseArray, using each pager position directly as
 * the array key, so keys are expected to run from 0 to size minus 1.
 */
package app.fragmentnav

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import androidx.fragment.app.FragmentPagerAdapter

class SparseFragmentAdapter(fm: FragmentManager, val fragments: SparseArray<BaseFragment>) :
    FragmentPagerAdapter(fm, 1) {
    private var mPrimaryPosition = -1

    override fun getItem(i: Int): Fragment {
        return fragments[i]
    }

    /**
     * 获取指定索引处的Fragment  * @param pos 索引位置  * @return 索引位置处的Fragment，若不存在则返回null
     */
    fun getFragmentAt(pos: Int): Fragment? {
        // The guard compares the position with the entry count but then looks it up as a key. With
        // three entries, pos 3 gives null. Pos 2 returns whatever is stored under key 2, or null
        // if that key is absent.
        return if (fragments.size() > pos) {
            fragments[pos]
        } else null
    }

    override fun getCount(): Int {
        return fragments.size()
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        mPrimaryPosition = position
        super.setPrimaryItem(container, position, `object`)
    }
}
