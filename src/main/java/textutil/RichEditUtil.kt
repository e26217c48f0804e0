package textutil

import app.feedbutton.TextDisplayHelper
import com.zalmevik.component.component.emoji.widget.EmojiTextView
import com.zalmevik.features.social.chirper.data.model.ChirpFeedInfo
import com.zalmevik.features.social.chirper.module.profile.model.RobotChirpCommentInfo
import com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.AtParam

/** Shows a chirp's (or a chirper comment's) text with its @ marks highlighted, as the feed shows a summary's. */
object RichEditUtil {
    @JvmStatic
    fun setChirpContent(textView: EmojiTextView, chirp: ChirpFeedInfo) {
        TextDisplayHelper.bindTextWithAt(textView, ArrayList<AtParam>(chirp.userAtMarkInfoList.orEmpty()), chirp.content)
    }

    /** The same for a chirper's comment. */
    @JvmStatic
    fun setCommentContent(textView: EmojiTextView, comment: RobotChirpCommentInfo) {
        TextDisplayHelper.bindTextWithAt(textView, ArrayList<AtParam>(comment.userAtMarkInfos.orEmpty()), comment.content)
    }
}
