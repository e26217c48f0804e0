/*
 * Decides whether to show the voice-barrage recording guide, and reads or sets the record mode
 * through VocalAlignCalculatorRouter. Each public method first asks PatchProxy, and any result
 * other than the PatchProxyResult class marker replaces the method body. The guide decision
 * combines several inputs: the experiment value from UserProfileProvider, the cached profile's
 * publish count, a persisted show count and last-shown date, and the in-memory guideShown flag.
 * markGuideDone moves the persisted count past the cutoff that shouldShowRecordGuide checks.
 */
package app.barrage

import app.audio.dump.VocalAlignCalculatorRouter
import app.bridge6.FeatureFlags
import app.bridge6.UserProfileProvider
import app.date.DateUtil
import app.prefs2.AppPreferences
import service.ServiceLocator
import com.zalmevik.feature.apis.common.model.ProfileResponse
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object BarrageRecordGuide {

    /**
     * Only experiment values 1, 2 or 3 enable this, so the default 0 or any other value gives
     * false. Each comparison calls getSingDanmuImproveExp again, so the value can be looked up up
     * to three times.
     */
    fun isSingDanmuImproveEnabled(): Boolean {
        val proxyResult = PatchProxy.apply(null, this, BarrageRecordGuide::class.java, "9")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        return getSingDanmuImproveExp() == 1 || getSingDanmuImproveExp() == 2 || getSingDanmuImproveExp() == 3
    }

    fun getSingDanmuImproveExp(): Int {
        val proxyResult = PatchProxy.apply(null, this, BarrageRecordGuide::class.java, "8")
        if (proxyResult !== PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }
        return ServiceLocator.get(UserProfileProvider::class.java).getIntOr("singDanmuImproveExp", 0)
    }

    /**
     * Returns true when the two barrages overlap in time by more than [err] on either edge.
     */
    fun isOverlapping(srcBarrage: VoiceBarrage, targetBarrage: VoiceBarrage, err: Int): Boolean {
        if (PatchProxy.isSupport(BarrageRecordGuide::class.java)) {
            val proxyResult = PatchProxy.applyThreeRefs(
                srcBarrage,
                targetBarrage,
                err,
                this,
                BarrageRecordGuide::class.java,
                "2"
            )
            if (proxyResult !== PatchProxyResult::class.java) {
                return proxyResult as Boolean
            }
        }
        // Example: the source starts at 100 and lasts 50, and the target starts at 140 and lasts
        // 100. With err 5, 105 < 240 and 145 > 140, so the result is true. With err 15, 135 <=
        // 140, so the result is false.
        return !(srcBarrage.getStartTime() + err >= targetBarrage.getStartTime() + targetBarrage.getDuration() ||
            srcBarrage.getStartTime() + srcBarrage.getDuration() - err <= targetBarrage.getStartTime())
    }

    fun setRecordMode(mode: Int) {
        if (PatchProxy.isSupport(BarrageRecordGuide::class.java) && PatchProxy.applyVoidOneRefs(
                mode,
                this,
                BarrageRecordGuide::class.java,
                "4"
            )
        ) {
            return
        }
        VocalAlignCalculatorRouter.instance.setTrackEnabled(mode, isUpMicEnabled())
    }

    fun getRecordMode(): Int {
        val proxyResult = PatchProxy.apply(null, this, BarrageRecordGuide::class.java, "3")
        if (proxyResult !== PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }
        return VocalAlignCalculatorRouter.instance.getTrackState(
            ServiceLocator.get(FeatureFlags::class.java).getCount(),
            isUpMicEnabled()
        )
    }

    fun isUpMicEnabled(): Boolean {
        val proxyResult = PatchProxy.apply(null, this, BarrageRecordGuide::class.java, "5")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        return ServiceLocator.get(FeatureFlags::class.java).isRunning()
    }

    fun shouldShowRecordGuide(): Boolean {
        val proxyResult = PatchProxy.apply(null, this, BarrageRecordGuide::class.java, "6")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        val count: Int = AppPreferences.getInstance()
            .getInt("hisense_show_barrage_record_guide_count", 0)
        val old: String? = DateUtil.currentDate()
        val last = AppPreferences.getInstance()
            .getString("hisense_show_barrage_record_guide_last_time", "")
        // result means "suppress the guide". It starts from guideShown, so after the first call in
        // a process every later call returns false.
        var result: Boolean = guideShown
        if (!isSingDanmuImproveEnabled()) {
            result = true
        }
        val profile: ProfileResponse? = ServiceLocator.get(UserProfileProvider::class.java).getCachedProfile()
        if ((profile?.totalPublishDanmuCnt ?: 0) > 0) {
            result = true
        }
        // This is the same-day check. last holds the DateUtil date string that was stored the last
        // time the guide was counted.
        if (last == old) {
            result = true
        }
        // Counts 0 to 2 still allow the guide, so it shows at most three times, each on a
        // different day. Example: a count of 2 becomes 3 when the guide shows, and on the next day
        // 3 > 2 suppresses it.
        if (count > 2) {
            result = true
        }
        // Only an actual showing is recorded: the count rises by one and today's date replaces the
        // stored one.
        if (!result) {
            val idx: Int = count + 1
            AppPreferences.getInstance()
                .putInt("hisense_show_barrage_record_guide_count", idx)
            AppPreferences.getInstance()
                .putString(
                    "hisense_show_barrage_record_guide_last_time",
                    old!!
                )
        }
        guideShown = true
        return !result
    }

    fun markGuideDone() {
        if (PatchProxy.applyVoid(null, this, BarrageRecordGuide::class.java, "7")) {
            return
        }
        // 3 already exceeds the count > 2 cutoff in shouldShowRecordGuide, so the guide stays
        // hidden on every later day.
        AppPreferences.getInstance()
            .putInt("hisense_show_barrage_record_guide_count", 3)
    }

    /**
     * This flag lives only in memory, so it resets when the process restarts, unlike the persisted
     * count and date.
     */
    private var guideShown = false
}
