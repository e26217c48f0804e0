/*
 * Feeds a ViewPager2 FragmentStateAdapter from a list of existing fragment instances, and it can
 * be built from either an activity or a parent fragment. Both overrides first let PatchProxy
 * supply the result, and they fall back to the list only when the PatchProxyResult class marker
 * comes back.
 */
package app.pager2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class FragmentListAdapter : FragmentStateAdapter {

    val fragments: List<Fragment>

    constructor(fragmentActivity: FragmentActivity, list: List<Fragment>) : super(fragmentActivity) {
        fragments = list
    }

    constructor(fragment: Fragment, list: List<Fragment>) : super(fragment) {
        fragments = list
    }

    override fun createFragment(position: Int): Fragment {
        if (PatchProxy.isSupport(FragmentListAdapter::class.java)) {
            val fragment_proxy_result = PatchProxy.applyOneRefs(
                position, this, FragmentListAdapter::class.java, "2")
            if (fragment_proxy_result != PatchProxyResult::class.java) {
                return fragment_proxy_result as Fragment
            }
        }
        // This returns the stored instance at that position; a position outside 0 until size
        // throws, for example position 3 in a three-fragment list.
        return fragments.get(position)
    }

    override fun getItemCount(): Int {
        val int_proxy_result = PatchProxy.apply(
            null, this,
            FragmentListAdapter::class.java, "3")
        if (int_proxy_result != PatchProxyResult::class.java) {
            // A patched count may come back as any Number box, so it is narrowed to an Int here.
            return (int_proxy_result as Number).toInt()
        }
        return fragments.size
    }
}
