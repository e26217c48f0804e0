/*
 * Injects a KwaiMsg into InstantMsgPresenter.MessageTimePresenter and clears it on reset. allTypes
 * reports the single class key that injectFields reads, and allNames reports an empty set. Both
 * sets are built on the first call and cached, so every later call returns the same set instance.
 */
package com.valtalix.im.message.chat;

import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifshow.annotation.inject.b;
import com.smile.gifshow.annotation.inject.e;

import java.util.HashSet;
import java.util.Set;

public final class MessageTimePresenterInjector implements b {
    private Set<String> names;
    private Set<Class> types;

    @Override
    public void inject(Object p1, Object p2) {
        this.injectFields((InstantMsgPresenter.MessageTimePresenter) p1, p2);
    }

    @Override
    public void reset(Object object) {
        this.resetFields((InstantMsgPresenter.MessageTimePresenter) object);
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

    public final void injectFields(InstantMsgPresenter.MessageTimePresenter p1, Object p2) {
        // The message is written only when e.b returns true for the KwaiMsg key. If e.a then
        // returns null, an IllegalArgumentException is thrown and the presenter's field keeps its
        // previous value.
        if (e.b(p2, KwaiMsg.class)) {
            KwaiMsg excep = e.a(p2, KwaiMsg.class);
            if (excep == null) {
                throw new IllegalArgumentException("message 不能为空");
            }
            p1.message = excep;
        }
    }

    public final void resetFields(InstantMsgPresenter.MessageTimePresenter p1) {
        p1.message = null;
    }

    private void initNames() {
        this.names = new HashSet<String>();
    }

    private void initTypes() {
        this.types = new HashSet<Class>();
        this.types.add(KwaiMsg.class);
    }
}
