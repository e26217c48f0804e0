/*
 * Holds a chat message, its operation listener and a target id as public mutable fields;
 * getObjectsByTag hands out a MessageArgsProvider that exposes these same fields.
 */
package com.valtalix.im.message.chat;

import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifshow.annotation.inject.g;

import java.util.HashMap;
import java.util.Map;

public class MessageArgs implements g {
    public KwaiMsg message;
    public OnMsgOperationListener listener;
    public String targetId;

    public MessageArgs(OnMsgOperationListener listener, String targetId, KwaiMsg message) {
        this.targetId = targetId;
        this.listener = listener;
        this.message = message;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objects = new HashMap<>();
        // Any tag other than "provider" maps the key to null, and a null tag throws
        // NullPointerException.
        if (tag.equals("provider")) {
            objects.put(MessageArgs.class, new MessageArgsProvider());
        } else {
            objects.put(MessageArgs.class, null);
        }
        return objects;
    }

}
