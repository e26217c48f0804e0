/*
 * Declares one method receiving a non-null MessageOption and non-null message list.
 */
package im.menu;

import com.kwai.hisense.features.social.im.model.MessageOption;
import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MessageOptionListener {
    void onMessages(@NotNull MessageOption type,@NotNull List<KwaiMsg> msg);
}
