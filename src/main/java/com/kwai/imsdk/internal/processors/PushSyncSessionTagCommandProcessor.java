/*
 * Reacts to a session-tag sync push by asking this sub-business's ConversationTagManager to sync
 * tags on the IM scheduler, observing the result on the main scheduler. Success is ignored and any
 * error is only logged. The subscription is not kept, so the work cannot be cancelled from here.
 */
package com.kwai.imsdk.internal.processors;

import android.annotation.SuppressLint;

import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.middleware.azeroth.network.EmptyResponse;
import com.kwai.robust.PatchProxy;

import log.LogUtils2;

import app.session2.ConversationTagManager;

public class PushSyncSessionTagCommandProcessor extends PacketCommandProcessor {
    @Override
    public void execute() {
        if (PatchProxy.applyVoid(null, this, PushSyncSessionTagCommandProcessor.class, "1")) {
            return;
        }
        processSyncSessionTagCommand();
    }

    @SuppressLint({"CheckResult"})
    public final void processSyncSessionTagCommand() {
        if (PatchProxy.applyVoid(null, this, PushSyncSessionTagCommandProcessor.class, "2")) {
            return;
        }
        // the success result needs no handling
        ConversationTagManager.getInstance(this.mSubBiz).syncTags().subscribeOn(KwaiSchedulers.IM).observeOn(KwaiSchedulers.MAIN).subscribe((EmptyResponse response) -> {}, LogUtils2::errorThrowable);
    }
}
