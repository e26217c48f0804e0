package com.kwai.imsdk.internal.event;

import android.util.Pair;
import com.kwai.imsdk.internal.data.SessionParam;
import java.util.Map;

/**
 * Stand-in for the IM SDK's event carrying the server's session data for conversations (part of the in-process IM SDK stand-in).
 * categoryId -2147389650 keeps each conversation's category.
 */
public class SetKwaiConversaitonSessionDataEvent extends BizEvent {

    public final Map<Pair<Integer, String>, SessionParam> mSessionParamMap;
    public final boolean mNotify;
    public final int mCategoryId;

    public SetKwaiConversaitonSessionDataEvent(Map<Pair<Integer, String>, SessionParam> sessionParamMap, boolean notify,
            int categoryId) {
        mSessionParamMap = sessionParamMap;
        mNotify = notify;
        mCategoryId = categoryId;
    }
}
