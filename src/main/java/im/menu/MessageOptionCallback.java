/*
 * Declares one callback receiving a MessageOption and a message list.
 */
package im.menu;

import com.kwai.hisense.features.social.im.model.MessageOption;
import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;

public interface MessageOptionCallback{

    void onMessages(MessageOption messageOption, List<KwaiMsg> msgs);

}
