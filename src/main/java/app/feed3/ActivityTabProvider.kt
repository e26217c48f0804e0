/*
 * Builds an optional activity tab entry from the "activityTab" config map and caches it for the
 * life of the object. The map is fetched from UserProfileProvider once, when the object is
 * initialized. The entry is built lazily on the first getEntry call and then reused. A mid-end
 * device or an empty map yields null. Each method first asks PatchProxy and returns that result
 * instead of running its body whenever it is not the PatchProxyResult class sentinel.
 */
package app.feed3

import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.bridge6.UserProfileProvider
import service.ServiceLocator

object ActivityTabProvider {
    /**
     * Any field is null when its key is missing from the map. The cached instance is shared, so
     * changing a field here is seen by every later getEntry caller.
     */
    data class ActivityTabEntry(
        var namePic: String?,
        var selectedNamePic: String?,
        var pageUrl: String?,
    ) {
        /**
         * Compares all three fields with ==, so two entries whose fields are all null are equal,
         * which matches hashCode below.
         */
        override fun equals(other: Any?): Boolean {
            val patchResult = PatchProxy.applyOneRefs(other, this, ActivityTabEntry::class.java, "4")
            if (patchResult !== PatchProxyResult::class.java) {
                return patchResult as Boolean
            }
            if (this === other) return true
            if (other !is ActivityTabEntry) return false

            if (namePic != other.namePic) return false
            if (selectedNamePic != other.selectedNamePic) return false
            if (pageUrl != other.pageUrl) return false

            return true
        }

        override fun hashCode(): Int {
            val patchResult = PatchProxy.apply(null, this, ActivityTabEntry::class.java, "3")
            if (patchResult !== PatchProxyResult::class.java) {
                return (patchResult as Number).toInt()
            }
            // hashCode on a null String gives 0, so an entry with every field null hashes to 0.
            var result = namePic.hashCode()
            result = 31 * result + selectedNamePic.hashCode()
            result = 31 * result + pageUrl.hashCode()
            return result
        }

        override fun toString(): String {
            val patchResult = PatchProxy.apply(null, this, ActivityTabEntry::class.java, "2")
            if (patchResult !== PatchProxyResult::class.java) {
                return patchResult as String
            }
            return "Ceremony(namePic=$namePic, selectedNamePic=$selectedNamePic, pageUrl=$pageUrl)"
        }
    }

    /**
     * lazy defaults to synchronized mode, so loadEntry runs at most once even under concurrent
     * first access, and a null result is cached as well.
     */
    private val lazyEntry = lazy(this::loadEntry)
    /**
     * The empty HashMap is passed as the default, and loadEntry treats an empty map the same as
     * null.
     */
    private val activityTabConfig: Map<String, String>? = ServiceLocator.get(UserProfileProvider::class.java).getConfig("activityTab", hashMapOf<String, String>())

    private fun loadEntry(): ActivityTabEntry? {
        val patchResult = PatchProxy.applyWithListener(null, null, ActivityTabProvider::class.java, "4")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as ActivityTabEntry?
        }
        var nullableEntry: ActivityTabEntry? = null
        // A non-empty map that lacks all three keys still yields an entry, with every field null.
        if (!DeviceLevelManager.INSTANCE.isMidEndDevice() && !activityTabConfig.isNullOrEmpty()) {
            nullableEntry = activityTabConfig?.let {
                ActivityTabEntry(
                    namePic = it["namePic"],
                    selectedNamePic = it["selectedNamePic"],
                    pageUrl = it["pageUrl"]
                )
            }
        }
        PatchProxy.onMethodExit(ActivityTabProvider::class.java, "4")
        return nullableEntry
    }

    fun getNullableEntry(): ActivityTabEntry? {
        val patchResult = PatchProxy.apply(null, this, ActivityTabProvider::class.java, "3")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as ActivityTabEntry?
        }
        return getEntry()
    }

    fun getEntry(): ActivityTabEntry? {
        val patchResult = PatchProxy.apply(null, this, ActivityTabProvider::class.java, "1")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as ActivityTabEntry?
        }
        return lazyEntry.value
    }

    fun hasHttpsPageUrl(): Boolean {
        val patchResult = PatchProxy.apply(null, this, ActivityTabProvider::class.java, "2")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as Boolean
        }
        val entry = getEntry() ?: return false
        val pageUrl = entry.pageUrl ?: return false
        return pageUrl.startsWith("https")
    }
}
