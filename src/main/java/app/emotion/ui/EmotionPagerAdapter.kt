/*
 * Supplies ViewPager2 with one fragment per emotion package, in categoryList order. createFragment
 * picks the fragment type from the package's flags, and getItemCount reports the list size. Either
 * method can return a PatchProxy result instead.
 */
package app.emotion.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.kwai.hisense.features.social.im.emotion.ui.CustomEmotionListFragment
import com.kwai.hisense.features.social.im.emotion.ui.EmojiEmotionListFragment
import com.kwai.hisense.features.social.im.emotion.ui.EmotionListFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class EmotionPagerAdapter(
    var fragment: Fragment,
    var categoryList: List<EmotionPackage>
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        if (PatchProxy.isSupport(EmotionPagerAdapter::class.java)) {
            val patch = PatchProxy.applyOneRefs(
                Integer.valueOf(position),
                this,
                EmotionPagerAdapter::class.java,
                "3"
            )
            if (patch != PatchProxyResult::class.java) {
                return patch as Fragment
            }
        }
        val e = categoryList[position]
        // isLocal is tested before isEmoji, so a package with both flags gets the custom list;
        // only the generic list receives the package itself.
        return when {
            e.isLocal -> CustomEmotionListFragment.newInstance(false)
            e.isEmoji -> EmojiEmotionListFragment.createInstance()
            else -> EmotionListFragment.newInstance(categoryList[position])
        }
    }

    override fun getItemCount(): Int {
        val patch = PatchProxy.apply(null, this, EmotionPagerAdapter::class.java, "4")
        // A patched result is accepted as any Number and truncated to Int.
        return if (patch != PatchProxyResult::class.java) (patch as Number).toInt()
        else categoryList.size
    }
}
