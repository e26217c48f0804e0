/*
 * Gson type token for List<HashMap<String, String>>, the shape HuaweiPushReceiver parses the
 * "pushMsg" extra into.
 */
package com.velbeno.drabelia.push.huawei;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

class MessageListTypeToken extends TypeToken<List<HashMap<String, String>>> {

    final HuaweiPushReceiver receiver;

    MessageListTypeToken(HuaweiPushReceiver receiver) {
        this.receiver = receiver;
    }

}
