/*
 * Rebuilds the maker's barrage collection from a loaded barrage list and starts downloading it.
 * Every comment barrage is added, then each user barrage that no later user barrage overlaps, then
 * the sing-chain barrages for the maker's feed info. If the collection ends up empty, the barrage
 * and avatar progress are set to 100 and both subjects emit true before the merge progress is
 * updated. Either way, the collection is then passed to the maker's downloader, if there is one,
 * with a BarrageDownloadListener.
 */
package com.zalmevik.features.feed.main.barrage.module.videosharemaker

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.ShareVoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.comment.data.DanmuListItem
import com.kwai.robust.PatchProxy
import java.util.concurrent.CopyOnWriteArrayList

internal class AudioBarrageListCallback(
    private val maker: VideoShareMaker,
    private val productId: String,
    private val llsid: String,
    private val cid: String,
    private val productUserId: String
) : (DanmuListItem?) -> Unit {

    override fun invoke(danmuList: DanmuListItem?) {
        if (PatchProxy.applyVoidOneRefs(danmuList, this, AudioBarrageListCallback::class.java, "1")) {
            return
        }
        // The download call below casts the stored collection back to CopyOnWriteArrayList, so the
        // value set here must keep that type. Starting from a new list also drops barrages from
        // any earlier list.
        VideoShareMaker.setBarrages(maker, CopyOnWriteArrayList())
        // Comment barrages get no overlap check. A null list or null danmuInfos adds nothing.
        danmuList?.danmuInfos?.forEach { danmuInfo ->
            VideoShareMaker.invokeAddCommentBarrage(maker, danmuInfo, productId, llsid, cid, productUserId)
        }
        danmuList?.userDanmus?.let { userDanmus ->
            for (i in userDanmus.indices) {
                val userDanmu = userDanmus[i]
                // A user barrage is only added when no later one in the list overlaps it
                var hasSameContentDanmu = false
                // For n user barrages this makes up to n(n-1)/2 overlap calls. With three items,
                // item 0 is checked against 1 and 2, and item 1 against 2. Item 2 has nothing
                // after it, so the last item is always added.
                for (j in i + 1 until userDanmus.size) {
                    val item = userDanmus[j]
                    // Both sides are wrapped with the same destination ids, so only the comment
                    // items differ between the two barrages compared.
                    if (VideoShareMaker.overlaps(
                            maker,
                            VoiceBarrage(
                                destProductId = productId,
                                destLlsid = llsid,
                                destCid = cid,
                                destCommentAuthorId = productUserId,
                                commentItem = userDanmu
                            ),
                            VoiceBarrage(
                                destProductId = productId,
                                destLlsid = llsid,
                                destCid = cid,
                                destCommentAuthorId = productUserId,
                                commentItem = item
                            )
                        )
                    ) {
                        hasSameContentDanmu = true
                        break
                    }
                }
                if (!hasSameContentDanmu) {
                    VideoShareMaker.invokeAddCommentBarrage(maker, userDanmu, productId, llsid, cid, productUserId)
                }
            }
        }
        VideoShareMaker.invokeAddSingChainsBarrages(
            maker,
            VideoShareMaker.getFeedInfo(maker),
            productId,
            llsid,
            cid,
            productUserId
        )
        val barrages = VideoShareMaker.getBarrages(maker)
        // A null collection skips this block. An empty one marks the barrage and avatar stages as
        // done at 100 and signals both subjects directly.
        if (barrages != null && barrages.size == 0) {
            VideoShareMaker.setBarrageProgress(maker, 100f)
            VideoShareMaker.setAvatarProgress(maker, 100f)
            VideoShareMaker.getAvatarSubject(maker).onNext(true)
            VideoShareMaker.getBarrageSubject(maker).onNext(true)
            maker.updateMergeProgress()
        }
        // This runs even when the collection is empty, after the completion signals above. Nothing
        // is downloaded when getDownloader returns null.
        VideoShareMaker.getDownloader(maker)?.download(
            VideoShareMaker.getBarrages(maker) as CopyOnWriteArrayList<ShareVoiceBarrage>,
            BarrageDownloadListener(maker)
        )
    }
}
