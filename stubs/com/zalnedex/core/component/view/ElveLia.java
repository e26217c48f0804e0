// Stand-in for the TK engine's container view node (com.zalnedex.core.component.view.ElveLia): part of an
// outside engine that no registry serves and that is not rebuilt here. Its children are its ordered child
// list; a page's root one carries the page's view key and its index among that key's roots (the engine sets
// them when it renders a page).
package com.zalnedex.core.component.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalnedex.core.component.TKBaseView;

import java.util.ArrayList;
import java.util.List;

import bridge.BridgeContext;

public class ElveLia extends TKBaseView<ViewGroup> {

    protected final List<TKBaseView> orderedChildList = new ArrayList<>();
    protected String viewKey = "";
    protected int viewId;

    public ElveLia(BridgeContext bridgeContext) {
        super(bridgeContext);
    }

    @Override
    protected ViewGroup createViewInstance(Context context) {
        return new FrameLayout(context);
    }

    @Override
    public List<TKBaseView> getChildren() {
        return orderedChildList;
    }

    public String getViewKey() {
        return viewKey;
    }

    public int getViewId() {
        return viewId;
    }
}
