/*
 * Stand-in for part of the cross-platform render engine that the Kcmp pages run on (outside code,
 * not in src/main/java, served by no registry). It renders nothing; it only lets the project's
 * render host code run. Called members only.
 */
package com.kwai.kcmp.core.render.android.expand;

import android.util.Size;
import android.view.ViewGroup;

import app.jalderel.RenderBridgeBase;

import java.util.Map;

/**
 * The renderer of one page into a container. The engine is not here, so a page never loads:
 * w0 keeps the container and tells a KuiklyRenderCallback host that the load did not succeed.
 */
public class c1_2 {
    private final d1_2 delegate;
    private ViewGroup container;
    private String pageName;
    private boolean paused;

    public c1_2(d1_2 delegate) {
        this.delegate = delegate;
    }

    public void w0(ViewGroup container, String contextCode, String pageName,
            Map<String, Object> pageData, Size size, String assetsPath) {
        this.container = container;
        this.pageName = pageName;
        if (delegate instanceof KuiklyRenderCallback) {
            ((KuiklyRenderCallback) delegate).onPageLoadComplete(false, null,
                    RenderBridgeBase.DefaultContext.INSTANCE);
        }
    }

    public void pausePage() {
        paused = true;
    }

    public void resumePage() {
        paused = false;
    }

    public void destroyPage() {
        container = null;
        pageName = null;
    }

    public String getPageName() {
        return pageName;
    }

    public boolean isPaused() {
        return paused;
    }
}
