package lj

import android.os.Bundle
import android.text.TextUtils
import com.kwai.sun.hisense.ui.model.LogInfo
import com.zalmevik.features.feed.main.common.track.FeedLogTracker
import com.zalmevik.features.social.chirper.data.model.ChirpFeedInfo

/** The share log of a chirp, as FeedLogTracker.buildShareLogMap makes it for a feed. */
object ShareReportData {
    @JvmStatic
    fun generateFeedShareReportData(feedInfo: ChirpFeedInfo): HashMap<String, List<LogInfo>> {
        val logInfo = FeedLogTracker.createLogInfo()
        logInfo.setActionType("SHARE")
        logInfo.setItemId(feedInfo.itemId)
        logInfo.setLlsid(feedInfo.llsid)
        logInfo.setCid(feedInfo.cid)
        return FeedLogTracker.toLogInfoMap(logInfo)
    }
}

/** The share panel's arguments for a chirp, as FeedArgs.buildArgs makes them for a feed. */
object ShareBundleBuilder {
    @JvmStatic
    fun buildVideoShareBundle(itemId: String?, llsid: String?, cid: String?, feedInfo: ChirpFeedInfo): Bundle {
        val args = Bundle()
        args.putString("item_id", itemId)
        if (!TextUtils.isEmpty(llsid)) args.putString("llsid", llsid)
        if (!TextUtils.isEmpty(cid)) args.putString("cid", cid)
        return args
    }
}
