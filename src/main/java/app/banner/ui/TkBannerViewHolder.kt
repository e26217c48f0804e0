/*
 * Shows a bottom-banner entry whose content is drawn by a container from ElveLiaManager, which is
 * placed in the item's FrameLayout over a background image. create requests the container once per
 * holder. bind loads the background and asks the container to build its view. On success, the
 * container gets bannerDetail and a load-result stat is reported. On failure, an error stat is
 * reported and debuggable builds show a toast. Without a container, bind only loads the
 * background.
 */
package app.banner.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.image.ImageLoader
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.util6.AppContextHolder
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kuaishou.tk.api.export.sdk.ElveLiaContainerWrapView
import com.kwai.hisense.live.module.room.banner.model.BottomBannerList
import com.kwai.sun.hisense.R
import elvelia.CreateViewInfo
import elvelia.ElveLiaManager
import java.util.HashMap
import tkapi.TKLoadOptions

class TkBannerViewHolder(
    itemView: View,
    elveLiaContainer: ElveLiaContainerWrapView?,
    viewKey: String
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The success callback reads this field, so it sends the bannerDetail of the latest bind
     * rather than the one that started the request.
     */
    private var bannerInfo: BottomBannerList.BottomBannerInfo? = null
    var elveLiaContainer: ElveLiaContainerWrapView?
        private set
    var viewKey: String
        private set
    /**
     * Stays true until the first successful creation; failures leave it unchanged, so flag "1"
     * marks the first success, not the first attempt.
     */
    private var firstLoad: Boolean = true
    private val backgroundImage: KwaiImageView = itemView.findViewById(R.id.image_background)

    init {
        this.elveLiaContainer = elveLiaContainer
        this.viewKey = viewKey
    }

    companion object Factory {
        fun create(parent: ViewGroup, stub: ElveLiaManager?, viewKey: String): TkBannerViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.ktv_item_bottom_banner_style_tk,
                parent,
                false
            )
            val container = itemView.findViewById<FrameLayout>(R.id.frame_tk_container)
            val option = TKLoadOptions()
            option.light = 2
            option.mIsNeedSo = true

            var elveLiaContainer: ElveLiaContainerWrapView? = null
            if (stub != null) {
                // A null manager or a null result leaves the holder without a container, and
                // nothing is added to the FrameLayout.
                elveLiaContainer = stub.obtainViewContainer(option, 15000L, null, null, viewKey)
            }
            if (elveLiaContainer != null) {
                container.addView(elveLiaContainer)
            }
            return TkBannerViewHolder(itemView, elveLiaContainer, viewKey)
        }
    }

    /**
     * Each non-null bind calls createView again, so every bind produces its own callback and stat.
     */
    fun bind(info: BottomBannerList.BottomBannerInfo?) {
        if (info == null) {
            return
        }
        bannerInfo = info
        ImageLoader.load(backgroundImage, info.background)

        elveLiaContainer?.createView(object : ElveLiaContainerWrapView.ICreateViewListener {
            override fun onSuccess() {
                // Data is set only after the container reports that its view was created.
                elveLiaContainer?.setData(bannerInfo?.bannerDetail)
                ModuleLogger.log(
                    Logger2.ImLogger, "RoomTkBanner",
                    "create tk instance view success:${elveLiaContainer}"
                )
                val dataMap = HashMap<String, String>()
                dataMap["bundle_id"] = "IMVRoomBanner"
                dataMap["view_key"] = viewKey
                dataMap["result"] = "1"
                // "1" on this holder's first success, "0" on later ones.
                dataMap["flag"] = if (firstLoad) "1" else "0"
                KanasReporter.reportCustomStatWithMap(
                    "IMV_TK_COMPONENT_LOAD_RESULT",
                    dataMap,
                    false
                )
                firstLoad = false
            }

            override fun onFailed(throwable: Throwable?, bridgeEvent: CreateViewInfo?) {
                // The toast appears only in debuggable builds; the log and stat are sent in all
                // builds.
                if (AppContextHolder.isDebuggable()) {
                    ToastUtil.showToast("View Create Fail")
                }
                ModuleLogger.log(
                    Logger2.ImLogger, "RoomTkBanner",
                    "create tk instance view failed"
                )
                val dataMap = HashMap<String, String>()
                dataMap["bundle_id"] = "IMVRoomBanner"
                dataMap["view_key"] = viewKey
                dataMap["result"] = "0"
                // Missing error details become empty strings, while a null bridgeEvent turns
                // err_version into the text "null".
                dataMap["err_type"] = throwable?.javaClass?.simpleName ?: ""
                dataMap["err_msg"] = throwable?.message ?: ""
                dataMap["err_version"] = "${bridgeEvent?.version}"
                KanasReporter.reportCustomStatWithMap(
                    "IMV_TK_COMPONENT_LOAD_RESULT",
                    dataMap,
                    false
                )
            }

            // Cancellation sets no data and reports no stat.
            override fun onListenerCancel() {
            }
        })
    }
}
