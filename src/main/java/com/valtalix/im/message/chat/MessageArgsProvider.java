/*
 * Exposes the three fields of one MessageArgs, plus the instance itself, as accessor objects that
 * are passed to registry.a under a class or string key. Each accessor closes over the args
 * argument. A set through an accessor therefore writes straight into that shared MessageArgs, and
 * a later get reads the current field rather than a value captured at registration.
 */
package com.valtalix.im.message.chat;

import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.a_2;
import com.smile.gifshow.annotation.provider.v2.b;

public final class MessageArgsProvider implements a_2<MessageArgs> {

    @Override
    public final void a(b registry, final MessageArgs args) {
        // This accessor is keyed by the KwaiMsg class, while the next two use string keys; its set
        // casts the argument, so a value that is not a KwaiMsg throws ClassCastException.
        registry.a(KwaiMsg.class, new Accessor() {
            public void setMessage(KwaiMsg p1) {
                args.message = p1;
            }

            public KwaiMsg getMessage() {
                return args.message;
            }

            @Override
            public Object get() {
                return getMessage();
            }

            @Override
            public void set(Object p1) {
                setMessage((KwaiMsg) p1);
            }

        });
        registry.a("MESSAGE_OPERATION_LISTENER", new Accessor() {
            public void setListener(OnMsgOperationListener p1) {
                args.listener = p1;
            }

            public OnMsgOperationListener getListener() {
                return args.listener;
            }

            @Override
            public Object get() {
                return getListener();
            }

            @Override
            public void set(Object p1) {
                setListener((OnMsgOperationListener) p1);
            }

        });
        registry.a("MESSAGE_TARGET_ID", new Accessor() {
            public void setTargetId(String p1) {
                args.targetId = p1;
            }

            public String getTargetId() {
                return args.targetId;
            }

            @Override
            public Object get() {
                return getTargetId();
            }

            @Override
            public void set(Object p1) {
                setTargetId((String) p1);
            }

        });
        try {
            // This accessor overrides only get and returns the whole args object. An
            // IllegalArgumentException from this registration is caught and dropped, so it never
            // propagates out of a.
            registry.a(MessageArgs.class, new Accessor() {

                public final MessageArgs getArgs() {
                    return args;
                }

                @Override
                public Object get() {
                    return this.getArgs();
                }

            });
        } catch (IllegalArgumentException ignored) {
        }
    }
}
