package detail

import android.content.Context
import com.zalmevik.features.social.chirper.module.detail.ui.ChirpFeedDetailActivity
import com.zalmevik.features.social.chirper.module.message.model.ChirpMessageItem
import com.zalmevik.framework.common.model.comment.MessageAdapter

/** Opens a chirper message's chirp; a message about a comment opens it on that comment. */
object ChirpDetailNavigator {
    @JvmStatic
    fun open(context: Context, item: ChirpMessageItem) {
        val itemId = item.chirpInfo?.itemId ?: return
        val info = item.cmtInfo?.cmtId?.let {
            MessageAdapter.CommentInfo().apply {
                commentId = it
                operateType = MessageAdapter.CommentInfo.OP_TYPE_COMMENT
            }
        }
        ChirpFeedDetailActivity.startFromItemId(context, itemId, info)
    }
}
