/*
 * Decides whether an mmap id string is accepted. An id passes if it is in the combined id set,
 * equals a category name, or is a category name, an underscore and a whitelisted name. Every
 * companion method first calls PatchProxy with its own tag and returns that cast result whenever
 * it is not PatchProxyResult::class.java. The sets are built once when the companion is
 * initialized and read through the getters, so a patched getter also changes what the checks see.
 */
package app.mmap.filter

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class MmapIdFilter {

    /**
     * These names serve both as whole allowed ids and as the prefix before the first underscore in
     * isAllowedMmapId.
     */
    object CategoryNames {
        const val feedCategory = "feed"
        const val growthCategory = "growth"
        const val performanceCategory = "performance"
        const val aiCategory = "ai"
        const val testCategory = "test"
        const val socialCategory = "social"
        const val searchCategory = "search"
        const val liveCategory = "live"
        const val merchantCategory = "merchant"
        const val platformCategory = "platform"
        const val followCategory = "follow"
        const val commercialCategory = "commercial"
        const val postCategory = "post"
        const val globalCategory = "global"

        /**
         * Holds the fourteen names for membership tests, and toSet drops none of them because no
         * name repeats.
         */
        val categories: Set<String> = arrayOf(
            feedCategory,
            growthCategory,
            performanceCategory,
            aiCategory,
            testCategory,
            socialCategory,
            searchCategory,
            liveCategory,
            merchantCategory,
            platformCategory,
            followCategory,
            commercialCategory,
            postCategory,
            globalCategory
        ).toSet()
    }

    /**
     * Each numbered group's set is empty as shown, so it adds no ids to allowedIds.
     */
    object MmapIdGroup1 {
        val ids: Set<String> = setOf()
    }

    object MmapIdGroup2 {
        val ids: Set<String> = setOf()
    }

    object MmapIdGroup3 {
        val ids: Set<String> = setOf()
    }

    object MmapIdGroup4 {
        val ids: Set<String> = setOf()
    }

    object MmapIdGroup5 {
        val ids: Set<String> = setOf()
    }

    object MmapIdGroup6 {
        val ids: Set<String> = setOf()
    }

    object MmapIdGroup7 {
        val ids: Set<String> = setOf()
    }

    object MmapIdGroup8 {
        val ids: Set<String> = setOf()
    }

    object MmapIdGroup9 {
        val ids: Set<String> = setOf()
    }

    object MmapIdGroup10 {
        val ids: Set<String> = setOf()
    }

    object MmapIdGroup12 {
        val ids: Set<String> = setOf()
    }

    object MmapIdGroup13 {
        val ids: Set<String> = setOf()
    }

    object MmapIdGroup14 {
        val ids: Set<String> = setOf()
    }

    /**
     * testSpIds is the only non-empty source of allowedIds as shown. "test_sp" passes the
     * listed-id check, while the prefix path would reject it because "sp" is not whitelisted.
     */
    object TestSpGroup {
        const val testSpKey = "test_sp"
        val testSpIds: Set<String> = setOf("test_sp")
    }

    companion object {
        /**
         * This is the union of all group sets, built once at companion initialization, and an id
         * that appears in several groups is kept only once.
         */
        private val allowedIds: Set<String> =
            (MmapIdGroup1.ids + MmapIdGroup2.ids + MmapIdGroup3.ids + MmapIdGroup4.ids +
                        MmapIdGroup5.ids + MmapIdGroup6.ids + MmapIdGroup7.ids + MmapIdGroup8.ids +
                        MmapIdGroup9.ids + MmapIdGroup10.ids + TestSpGroup.testSpIds + MmapIdGroup12.ids +
                        MmapIdGroup13.ids + MmapIdGroup14.ids)
                .toSet()

        private val imsdkIds: Set<String> = setOf("imsdk")

        private val switchClasses: List<String> = listOf("com.kuaishou.KSwitchSDK")

        fun getAllowedIds(): Set<String> {
            // A result other than PatchProxyResult::class.java replaces the local set, and the
            // other getters and checks follow the same pattern under tags "2" to "7".
            val result = PatchProxy.apply(null, this, Companion::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as Set<String>
            }
            return allowedIds
        }

        fun getImsdkIds(): Set<String> {
            val result = PatchProxy.apply(null, this, Companion::class.java, "2")
            if (result != PatchProxyResult::class.java) {
                return result as Set<String>
            }
            return imsdkIds
        }

        fun getSwitchClasses(): List<String> {
            val result = PatchProxy.apply(null, this, Companion::class.java, "3")
            if (result != PatchProxyResult::class.java) {
                return result as List<String>
            }
            return switchClasses
        }

        // Allowed: a listed id, a category name, or "<category>_<whitelisted name>".
        fun isAllowedMmapId(mmapid: String): Boolean {
            // Example: "feed_imsdk.chat" is not listed, and its first underscore at index 4 gives
            // prefix "feed" and suffix "imsdk.chat", which isWhitelisted accepts.
            val result = PatchProxy.applyOneRefs(mmapid, this, Companion::class.java, "7")
            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }
            if (mmapid in getAllowedIds() || mmapid in CategoryNames.categories) {
                return true
            }

            // Only the first underscore splits the id, so in "live_a_b" the suffix "a_b" keeps its
            // later underscore.
            val underscoreIndex = mmapid.indexOf('_')
            if (underscoreIndex == -1) {
                return false
            }

            val prefix = mmapid.substring(0, underscoreIndex)
            val suffix = mmapid.substring(underscoreIndex + 1)

            return prefix in CategoryNames.categories && isWhitelisted(suffix)
        }

        /**
         * Returns true when the id contains no underscore at all, the same test that makes
         * isAllowedMmapId reject ids that are neither listed nor category names.
         */
        fun isUnprefixed(mmapid: String): Boolean {
            val result = PatchProxy.applyOneRefs(mmapid, this, Companion::class.java, "5")
            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }
            return mmapid.indexOf('_') == -1
        }

        fun isWhitelisted(name: String): Boolean {
            val result = PatchProxy.applyOneRefs(name, this, Companion::class.java, "4")
            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }
            // Only the text before the first dot is compared, so "imsdk.a.b" matches through
            // "imsdk". A bare "imsdk" without a dot skips this branch and must then equal a switch
            // class entry.
            val dotIndex = name.indexOf('.')
            if (dotIndex != -1 && name.substring(0, dotIndex) in getImsdkIds()) {
                return true
            }
            // This is an exact whole-string match, so "com.kuaishou.KSwitchSDK" passes but
            // "com.kuaishou.KSwitchSDK.Inner" does not.
            return name in getSwitchClasses()
        }
    }
}
