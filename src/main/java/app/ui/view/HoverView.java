/*
 * Declarative hover view that builds HoverParams and a plain Event and marks itself keep-alive
 * once it is created. When it is added to a parent, it records its position among the parent's
 * flattened children as bringIndex. Each override first defers to PatchProxy and returns early
 * when PatchProxy answers.
 */
package app.ui.view;

import com.kwai.kcmp.core.base.ComposeScope;
import com.kwai.kcmp.core.base.DeclarativeViewsKt;
import com.kwai.kcmp.core.base.event.Event;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class HoverView extends ComposeScope<HoverParams, Event> {

    @Override
    @NotNull
    public HoverParams createItem() {
        Object apply = PatchProxy.apply(null, this, HoverView.class, "3");
        if (apply != PatchProxyResult.class) {
            return (HoverParams) apply;
        }
        return new HoverParams();
    }

    @Override
    public void onAddedToParent() {
        int indexOf;
        if (PatchProxy.applyVoid(null, this, HoverView.class, "2")) {
            return;
        }
        super.onAddedToParent();
        HoverParams attr = getAttr();
        ComposeScope<?, ?> parent = getParent();
        List<?> children;
        // No parent, or no flattened list, stores index 0. If this view is absent from the list,
        // indexOf yields -1, and that value is stored.
        if (parent == null || (children = DeclarativeViewsKt.flattenChildren(parent)) == null) {
            indexOf = 0;
        } else {
            // For example, being the third of the flattened children gives 2.
            indexOf = children.indexOf(this);
        }
        attr.setBringIndex(indexOf);
    }

    @Override
    public void onCreated() {
        if (PatchProxy.applyVoid(null, this, HoverView.class, "1")) {
            return;
        }
        super.onCreated();
        getAttr().setKeepAlive(true);
    }

    @Override
    @NotNull
    public Event createEvent() {
        Object apply = PatchProxy.apply(null, this, HoverView.class, "4");
        if (apply != PatchProxyResult.class) {
            return (Event) apply;
        }
        return new Event();
    }

    @Override
    @NotNull
    public String getViewName() {
        return "KRHoverView";
    }
}
