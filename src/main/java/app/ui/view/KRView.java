/*
 * Container view that builds KrNode attributes and DivEvent events, reports the name "KRView", and
 * renders under the inherited default rule. Each override returns PatchProxy's answer when it is
 * not the PatchProxyResult.class marker, and otherwise falls back to the local code.
 */
package app.ui.view;

import com.kwai.kcmp.core.views.DivEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.container.ViewContainer;

import org.jetbrains.annotations.NotNull;

public class KRView extends ViewContainer<KrNode, DivEvent> {

    @Override
    @NotNull
    public KrNode createItem() {
        Object apply = PatchProxy.apply(null, this, KRView.class, "1");
        if (apply != PatchProxyResult.class) {
            return (KrNode) apply;
        }
        return new KrNode();
    }

    @Override
    @NotNull
    public DivEvent createEvent() {
        Object apply = PatchProxy.apply(null, this, KRView.class, "2");
        if (apply != PatchProxyResult.class) {
            return (DivEvent) apply;
        }
        return new DivEvent();
    }

    @Override
    public boolean shouldRender() {
        Object apply = PatchProxy.apply(null, this, KRView.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        // The view adds no render condition of its own and relies only on the inherited rule.
        return shouldRenderByDefault();
    }

    @Override
    @NotNull
    public String getViewName() {
        return "KRView";
    }
}
