/*
 * Shadow node for scroll content that adds nothing to its base adapter.
 */
package kcmp.scroll

import android.content.Context
import com.kwai.hisense.features.social.im.ui.ChatAdapter

class ScrollContentShadow(context: Context) : ChatAdapter(context) {

}
