/*
 * Holds the bottom banner list and a visibility flag for a room screen. Banner data comes from
 * three sources: the join-room callback, room info updates from IxreNixManager and
 * BottomBannerInfoMessageModel events on EventBus. Each source goes through the same isSupport
 * filter before it replaces bannerList. Registration happens in init and is undone in onCleared.
 */
package room.banner

import androidx.lifecycle.MutableLiveData
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRoomInfoUpdateListener
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.BottomBannerInfoMessageModel
import com.kwai.hisense.live.module.room.banner.model.BottomBannerList
import com.kwai.robust.PatchProxy
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewmodel.DisposableViewModel

class BottomBannerViewModel : DisposableViewModel() {
    /**
     * Null when the source supplied no banner info; otherwise it holds the list with unsupported
     * banners already removed.
     */
    val bannerList = MutableLiveData<BottomBannerList?>()

    /**
     * Changed only by setVisible, and it has no value until first set.
     */
    val visible = MutableLiveData<Boolean>()

    private val joinRoomListener = JoinRoomListener()
    private val roomInfoListener = RoomInfoUpdateListener()

    /**
     * The registrations here must be undone in onCleared. The inner listeners hold this ViewModel,
     * so the singleton IxreNixManager and EventBus would otherwise keep it alive.
     */
    init {
        IxreNixManager.getInstance().addJoinSuccessListener(joinRoomListener)
        IxreNixManager.getInstance().addRoomInfoListener(roomInfoListener)
        EventBus.getDefault().register(this)
    }

    fun updateBanners(bannerInfo: BottomBannerList?) {
        if (PatchProxy.applyVoidOneRefs(bannerInfo, this, BottomBannerViewModel::class.java, "1")) {
            return
        }
        // The filter replaces the banners field on the incoming object itself, so the caller's
        // instance changes too.
        if (bannerInfo != null) {
            bannerInfo.banners = bannerInfo.banners.filter { it.isSupport() }
        }
        bannerList.value = bannerInfo
    }

    fun setVisible(vis: Boolean) {
        if (PatchProxy.isSupport(BottomBannerViewModel::class.java) && PatchProxy.applyVoidOneRefs(vis, this, BottomBannerViewModel::class.java, "3")) {
            return
        }
        visible.value = vis
    }

    /**
     * EventBus delivers this on the main thread, which is where the setValue below is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBannerInfoListMessage(event: BottomBannerInfoMessageModel) {
        if (PatchProxy.applyVoidOneRefs(event, this, BottomBannerViewModel::class.java, "2")) {
            return
        }
        val bannerInfo = event.bannerInfo
        if (bannerInfo != null) {
            bannerInfo.banners = bannerInfo.banners.filter { it.isSupport() }
        }
        // event.bannerInfo is the same object filtered above, so the published list is already
        // filtered.
        bannerList.value = event.bannerInfo
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, BottomBannerViewModel::class.java, "4")) {
            return
        }
        super.onCleared()
        EventBus.getDefault().unregister(this)
        IxreNixManager.getInstance().removeJoinSuccessListener(joinRoomListener)
        IxreNixManager.getInstance().removeRoomInfoListener(roomInfoListener)
    }

    inner class JoinRoomListener : OnJoinRoomSuccessListener {
        override fun onJoinRoomSuccess(roomInfo: BaseRoomInfo) {
            if (PatchProxy.applyVoidOneRefs(roomInfo, this, JoinRoomListener::class.java, "1")) {
                return
            }
            // Only a RoomInfo carries bottomBanners; other BaseRoomInfo types are ignored.
            if (roomInfo is RoomInfo) {
                updateBanners(roomInfo.bottomBanners)
            }
        }
    }

    inner class RoomInfoUpdateListener : OnRoomInfoUpdateListener {
        override fun onRoomInfoUpdate(roomInfo: RoomInfo) {
            if (PatchProxy.applyVoidOneRefs(roomInfo, this, RoomInfoUpdateListener::class.java, "1")) {
                return
            }
            // Passes through whatever bottomBanners holds, so a null there clears bannerList.
            updateBanners(roomInfo.bottomBanners)
        }
    }
}
