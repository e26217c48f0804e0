/*
 * Injects a KwaiMsg and the operation listener into a MsgHyperLinksPresenter and nulls both on
 * reset. Its name and type sets are built on first request, then cached, and list the two keys
 * that injectFields reads. Unlike the gif and image injectors, it checks the message before the
 * listener.
 */
package com.valtalix.im.message.chat;

import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifshow.annotation.inject.b;
import com.smile.gifshow.annotation.inject.e;

import java.util.HashSet;
import java.util.Set;

public final class MsgHyperLinksInjector implements b {
    private Set<String> names;
    private Set<Class> types;

    @Override
    public void inject(Object p1, Object p2) {
        this.injectFields((MsgHyperLinksPresenter) p1, p2);
    }

    @Override
    public void reset(Object object) {
        this.resetFields((MsgHyperLinksPresenter) object);
    }

    @Override
    public final Set<String> allNames() {
        if (this.names == null) {
            this.initNames();
        }
        return this.names;
    }

    @Override
    public final Set<Class> allTypes() {
        if (this.types == null) {
            this.initTypes();
        }
        return this.types;
    }

    public final void injectFields(MsgHyperLinksPresenter p1, Object p2) {
        // Each value is assigned only when e.b returns true for its key, so a non-qualifying key
        // leaves that field untouched. A qualifying key whose value is null throws
        // IllegalArgumentException.
        if (e.b(p2, KwaiMsg.class)) {
            KwaiMsg excep = e.a(p2, KwaiMsg.class);
            if (excep == null) {
                throw new IllegalArgumentException("kwaiMsg 不能为空");
            }
            p1.message = excep;
        }
        // This step runs only after the message step has succeeded, so a null listener throws with
        // the new message already assigned.
        if (e.b(p2, "MESSAGE_OPERATION_LISTENER")) {
            OnMsgOperationListener listener = (OnMsgOperationListener) e
                    .a(p2, "MESSAGE_OPERATION_LISTENER");
            if (listener == null) {
                throw new IllegalArgumentException("listener 不能为空");
            }
            p1.listener = listener;
        }
    }

    public final void resetFields(MsgHyperLinksPresenter p1) {
        p1.message = null;
        p1.listener = null;
    }

    private void initNames() {
        this.names = new HashSet<String>();
        this.names.add("MESSAGE_OPERATION_LISTENER");
    }

    private void initTypes() {
        this.types = new HashSet<Class>();
        this.types.add(KwaiMsg.class);
    }
}
