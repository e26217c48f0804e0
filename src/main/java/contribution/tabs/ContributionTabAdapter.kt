/*
 * Serves a fixed, pre-built list of tab fragments to a ViewPager2 through FragmentStateAdapter,
 * one page per list entry.
 */
package contribution.tabs

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.kwai.hisense.live.module.room.gift.dorsanex.ui.DorsaNexTabFragment

class ContributionTabAdapter(
    fragment: Fragment,
    private val fragments: List<DorsaNexTabFragment>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = fragments.size

    /**
     * Hands back the existing instance at that index instead of creating a new fragment.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

}
