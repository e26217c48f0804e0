/*
 * Base holder for a notification card view: bindConfig stores the config, and subclasses supply
 * the ignore and accept views and react to show, refuse and click events.
 */
package chat.notify.card

import android.view.View
import com.kwai.hisense.features.social.im.notify.model.ImCommonNotifyConfig

abstract class NotifyViewHolder(val itemView: View) {
    /**
     * Only bindConfig sets this, so a subclass that overrides bindConfig must call super or this
     * stays null.
     */
    var config: ImCommonNotifyConfig? = null
        private set
    val rootView: View
        get() = itemView

    open val ignoreView: View? get() = null

    open val acceptView: View? get() = null

    open fun bindConfig(config: ImCommonNotifyConfig){
       this.config = config
    }

    open fun onRefuse(config: ImCommonNotifyConfig?){ }

    open fun onShow(config: ImCommonNotifyConfig){
    }
    open fun onClick(config: ImCommonNotifyConfig,clickArea:String){
    }
}
