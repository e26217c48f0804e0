/*
 * Applies a VIP status update. It resets the profile provider and parses the extra data into a
 * UserVipStatus. It copies the paid-VIP flag onto the cached author info only for a positive user
 * id, then posts a VipStatusChangeEvent even when parsing produced null.
 */
package app.action

import android.app.Activity
import app.bridge6.UserProfileProvider
import app.share.ShareTarget
import app.share.ShareTargetUtil
import app.util6.JsonUtils
import com.zalmevik.framework.common.model.event.VipStatusChangeEvent
import com.zalmevik.framework.common.model.vip.UserVipStatus
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus

class VipStatusEventHandler : ShareTarget {

    override fun getName(): String {
        return ShareTargetUtil.getTargetLabel(this)
    }

    override fun launchShare(activity: Activity, uid: String, extraData: String) {
        try {
            val profilePlayer = ServiceLocator.get(UserProfileProvider::class.java)
            profilePlayer.resetPlayer()
            val status = JsonUtils.fromJson(extraData, UserVipStatus::class.java)
            // A null status counts as id 0 and is skipped. For example, userId 0 leaves paidVip
            // unchanged, but the event below is still posted.
            if ((status?.userId ?: 0L) > 0L) {
                profilePlayer.profile?.authorInfo?.paidVip = status?.paidVip ?: false
            }
            EventBus.getDefault().post(
                VipStatusChangeEvent(status)
            )
        } catch (e: Exception) {
        }
    }
}
