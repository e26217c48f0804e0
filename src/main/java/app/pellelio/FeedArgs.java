/*
 * Packs a feed item's identifiers into an Android Bundle. item_id, relationship and the feed's
 * data_type are always written. llsid and cid are written only when non-empty, so a reader finds
 * those keys absent rather than holding an empty string.
 */
package app.pellelio;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class FeedArgs {
    public static Bundle buildArgs(String itemId,
                                   String llsid,
                                   String cid,
                                   int relationship,
                                   FeedInfo feed) {
        // When PatchProxy supports this class and apply returns anything other than the
        // PatchProxyResult.class sentinel, that value is returned as the Bundle and the body below
        // is skipped.
        if (PatchProxy.isSupport(FeedArgs.class)) {
            Object applyResult = PatchProxy.apply(new Object[]{itemId, llsid, cid, Integer.valueOf(relationship), feed}, null, FeedArgs.class, "1");
            if (applyResult != PatchProxyResult.class) {
                return (Bundle) applyResult;
            }
        }
        Bundle args = new Bundle();
        args.putString("item_id", itemId);
        if (!TextUtils.isEmpty(llsid)) {
            args.putString("llsid", llsid);
        }
        if (!TextUtils.isEmpty(cid)) {
            args.putString("cid", cid);
        }

        args.putInt("relationship", relationship);
        // feed must be non-null here, because its data type is read unconditionally.
        args.putInt("data_type", feed.getDataType());
        return args;
    }
}
