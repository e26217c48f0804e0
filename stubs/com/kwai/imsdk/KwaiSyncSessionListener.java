package com.kwai.imsdk;

/**
 * Stand-in for the IM SDK's listener of one conversation-list sync (part of the in-process IM SDK
 * stand-in): told when the sync starts, when the server starts pushing, and how it ended.
 */
public abstract class KwaiSyncSessionListener {

    public void onStart() {
    }

    public void onPushStart() {
    }

    public abstract void onComplete(boolean success, int errorCode);
}
