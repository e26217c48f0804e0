/*
 * Abstract base for one debug panel. It holds the context, the root view that setShow hides or
 * shows, a listener for reports, and a map of extra text strings keyed by source. render and
 * setProductContext do nothing here, so subclasses override the ones they need. setExtraInfo fills
 * the map and reset empties it; allExtraCombineInfo joins whatever the map holds at the time it is
 * called.
 */
package com.kwai.video.kwaiplayer_debug_tools.view_model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.kwai.player.debuginfo.OnPluginReportListener;
import com.kwai.player.debuginfo.model.KwaiPlayerDebugInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.player.kwai_player.ProductContext;

import java.util.HashMap;
import java.util.Map;

public abstract class PlayerViewModel {
    public static final String TAG = "PlayerViewModel";
    /**
     * Byte multiples: KB is 1024 and MB is 1048576; subclasses divide byte counts by these.
     */
    public static final int KB = 1024;
    public static final int MB = KB * 1024;

    //定义类型 如直播 或 非直播
    public abstract int getPageType();

    public Context mContext;
    public View mViewModelRootView;

    /**
     * Being a HashMap, it returns values in hash order, not insertion order, so combined text has
     * no guaranteed sequence.
     */
    public Map<String, String> mExtraInfoMap = new HashMap<>();

    public OnPluginReportListener mReportListener;

    public PlayerViewModel(@NonNull Context context, View rootView) {
        mContext = context;
        mViewModelRootView = rootView;
    }

    /**
     * No-op default; a panel that shows data must override it.
     */
    public void render(KwaiPlayerDebugInfo snapshotInfo) {

    }

    public void reset() {
        if (PatchProxy.applyVoid(null, this, PlayerViewModel.class, "1")) {
            return;
        }

        mExtraInfoMap.clear();
    }

    /**
     * Values are joined with no separator and then only the outer whitespace is trimmed, e.g.
     * {"a":" x","b":"y "} gives "xy" or "yx" depending on hash order, and an empty map gives "".
     */
    public String allExtraCombineInfo() {
        Object result = PatchProxy.apply(null, this, PlayerViewModel.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        StringBuilder allInfo = new StringBuilder();
        for (String value : mExtraInfoMap.values()) {
            allInfo.append(value);
        }
        return allInfo.toString().trim();
    }

    public void setExtraInfo(String value, String key) {
        if (PatchProxy.applyVoidTwoRefs(value, key, this, PlayerViewModel.class, "3")) {
            return;
        }

        // A null or empty key is ignored, so nothing is stored without a key.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // An empty or null value removes the key, so passing "" clears that source's text.
        if (TextUtils.isEmpty(value)) {
            mExtraInfoMap.remove(key);
        } else {
            mExtraInfoMap.put(key, value);
        }
    }

    public void setReportListener(OnPluginReportListener listener) {
        mReportListener = listener;
    }

    public void setProductContext(ProductContext productContext) {

    }

    public void setShow(boolean isShow) {
        if (PatchProxy.isSupport(PlayerViewModel.class) && PatchProxy.applyVoidOneRefs(isShow, this, PlayerViewModel.class, "2")) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden panel also gives up its layout space.
        mViewModelRootView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
