/*
 * Base holder for one group of debug pages: it keeps the page view models and their tab buttons in
 * two lists, and passes the report listener and product context to every model. isSubPageTypeLegal
 * turns a page type into a list index by subtracting pageTypeEnumStartPos and accepts it only
 * inside the list bounds. The show, reset, render and extra-info hooks do nothing here, and
 * isShownDebugInfo always reports false. Subclasses fill the lists, set the start offset and
 * override these hooks.
 */
package com.kwai.video.kwaiplayer_debug_tools;

import android.view.View;

import com.kwai.player.debuginfo.IDebugView;
import com.kwai.player.debuginfo.OnPluginReportListener;
import com.kwai.player.debuginfo.model.KwaiPlayerDebugInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.kwaiplayer_debug_tools.view_model.PlayerViewModel;
import com.kwai.video.player.kwai_player.ProductContext;

import java.util.ArrayList;
import java.util.List;

public class DefaultViewHolder {
    public final String TAG = "KwaiPlayerDdInfoView";

    // subPageTypeEnum起始位置
    public int pageTypeEnumStartPos = 0;

    // 当前是否显示Debuginfo信息。
    public boolean mIsShown = false;

    // 当前ViewHolder拥有的视图
    public List<PlayerViewModel> subViewModalArray = new ArrayList<>();
    /**
     * Tab buttons. In LiveViewHodler they share indices with subViewModalArray, so button i
     * selects model i.
     */
    public List<View> brcBtnArray= new ArrayList<>();
    /**
     * Never assigned here. Subclasses point it at their own root view before setShow uses it.
     */
    public View mRootDebugInfo;

    public boolean isShownDebugInfo() {
        return false;
    }

    public void setShow (boolean show) {
    }

    public void setReportListener(OnPluginReportListener reportListener) {
        // A true result from PatchProxy means a patch handled the call, so the loop is skipped.
        if (PatchProxy.applyVoidOneRefs(reportListener, this, DefaultViewHolder.class, "2")) {
            return;
        }

        for (PlayerViewModel playerViewModel : subViewModalArray) {
            playerViewModel.setReportListener(reportListener);
        }
    }

    public void reset() {
    }

    public void render(KwaiPlayerDebugInfo playerInfo) {
    }

    public void setExtraInfo(String key, String value, @IDebugView.PlayerPageType int pageType) {

    }

    /**
     * Example: with start 7 and four models, page types 7 to 10 map to indices 0 to 3. Type 6
     * gives -1 and type 11 gives 4, and both are rejected.
     */
    public boolean isSubPageTypeLegal(int pageType) {
        if (PatchProxy.isSupport(DefaultViewHolder.class)) {
            Object res = PatchProxy.applyOneRefs(pageType, this, DefaultViewHolder.class, "1");
            if (res != PatchProxyResult.class) {
                return (Boolean) res;
            }
        }
        int index = pageType - pageTypeEnumStartPos;
        return index >= 0 && index < subViewModalArray.size();
    }

    public void setProductContext(ProductContext productContext) {
        if (PatchProxy.applyVoidOneRefs(productContext, this, DefaultViewHolder.class, "3")) {
            return;
        }

        // Every model gets the same context, so play index and preload flags read by the models
        // stay consistent.
        for (PlayerViewModel model : subViewModalArray) {
            model.setProductContext(productContext);
        }
    }
}
