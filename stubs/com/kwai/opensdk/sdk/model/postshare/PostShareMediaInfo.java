// Stand-in for the Kuaishou open SDK's share media (com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo), outside
// code that no registry serves: the files to post, their tag and extra info, kept in a Bundle by Builder.
package com.kwai.opensdk.sdk.model.postshare;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

public class PostShareMediaInfo {
    public ArrayList<String> mMultiMediaAssets;
    public String mTag;
    public String mExtraInfo;
    public HashMap<String, String> mMediaInfoMap;
    public boolean mDisableFallback;
    public boolean mUseMediaUri;

    public boolean isUseMediaUri() {
        return mUseMediaUri;
    }

    public boolean checkArgs() {
        return mMultiMediaAssets != null && !mMultiMediaAssets.isEmpty();
    }

    public static class Builder {
        public static Bundle toBundle(PostShareMediaInfo info) {
            Bundle bundle = new Bundle();
            if (info != null) {
                bundle.putStringArrayList("mediaAssets", info.mMultiMediaAssets);
                bundle.putString("tag", info.mTag);
                bundle.putString("extraInfo", info.mExtraInfo);
                bundle.putSerializable("mediaInfoMap", info.mMediaInfoMap);
                bundle.putBoolean("disableFallback", info.mDisableFallback);
                bundle.putBoolean("useMediaUri", info.mUseMediaUri);
            }
            return bundle;
        }

        public static PostShareMediaInfo fromBundle(Bundle bundle) {
            PostShareMediaInfo info = new PostShareMediaInfo();
            info.mMultiMediaAssets = bundle.getStringArrayList("mediaAssets");
            info.mTag = bundle.getString("tag");
            info.mExtraInfo = bundle.getString("extraInfo");
            info.mDisableFallback = bundle.getBoolean("disableFallback");
            info.mUseMediaUri = bundle.getBoolean("useMediaUri");
            return info;
        }
    }
}
