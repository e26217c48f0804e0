package com.kwai.imsdk.internal.event;

/**
 * Stand-in for the IM SDK's base of its EventBus events (part of the in-process IM SDK stand-in):
 * the sub-business that an event belongs to, so each client handles only its own.
 */
public class BizEvent {

    private String mSubBiz;

    public String getSubBiz() {
        return mSubBiz;
    }

    public BizEvent setSubBiz(String subBiz) {
        mSubBiz = subBiz;
        return this;
    }
}
