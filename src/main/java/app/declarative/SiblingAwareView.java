/*
 * Finds the declarative view directly before or after this one among its parent scope's children.
 * It also creates a new DialogParams model and a plain Event for the view. Both lookups take the
 * parent's child list, locate this view with indexOf and step one place. If that neighbour is not
 * a SiblingAwareView, they return null rather than searching further. Each method first asks
 * PatchProxy, and any result other than the PatchProxyResult.class sentinel is returned in place
 * of the body.
 */
package app.declarative;

import com.kwai.kcmp.core.base.DeclarativeBaseView;
import com.kwai.kcmp.core.base.event.Event;
import com.kwai.kcmp.core.base.ComposeScope;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import component.DeclarativeView;
import component.DialogParams;

import java.util.List;

import kotlin.collections.CollectionsKt__CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SiblingAwareView extends DeclarativeView<DialogParams, Event> {

    /**
     * 获取前一个兄弟 view
     */
    @Nullable
    public final SiblingAwareView getPreviousSibling() {
        Object apply = PatchProxy.apply(null, this, SiblingAwareView.class, "1");
        if (apply != PatchProxyResult.class) {
            return (SiblingAwareView) apply;
        }
        ComposeScope scope = getParentScope();
        // Becomes null unless the parent is a ComposeScope, so a missing parent and a scope of
        // another kind both end at the empty-list check below.
        if (!(scope instanceof ComposeScope)) {
            scope = null;
        }
        List<DeclarativeBaseView<?, ?>> brother = scope != null ? scope.getChildren() : null;
        if (brother == null || brother.isEmpty()) {
            return null;
        }
        // indexOf gives -1 when this view is not a child, which makes n -2; index 0 makes n -1,
        // and both cases return null. Example: children [A, B, C] with this view at 1 give n = 0
        // and return A if A is a SiblingAwareView.
        int currentIndex = brother.indexOf(this);
        int n = currentIndex - 1;
        if (n < 0) {
            return null;
        }
        DeclarativeBaseView<?, ?> declarativeBaseView = brother.get(n);
        // Only the adjacent child is checked; a neighbour of another view type yields null.
        if (declarativeBaseView instanceof SiblingAwareView) {
            return (SiblingAwareView) declarativeBaseView;
        }
        return null;
    }

    /**
     * 获取后一个兄弟 view
     */
    @Nullable
    public final SiblingAwareView getNextSibling() {
        Object apply = PatchProxy.apply(null, this, SiblingAwareView.class, "2");
        if (apply != PatchProxyResult.class) {
            return (SiblingAwareView) apply;
        }
        ComposeScope scope = getParentScope();
        if (!(scope instanceof ComposeScope)) {
            scope = null;
        }
        List<DeclarativeBaseView<?, ?>> brother = scope != null ? scope.getChildren() : null;
        if (brother == null || brother.isEmpty()) {
            return null;
        }
        int n = brother.indexOf(this);
        // Rejects -1 (not found) and the last index, size - 1, so n + 1 below always lies in
        // range. Example: with three children, this view at 2 returns null and this view at 0
        // reads index 1.
        if (n < 0 || n == CollectionsKt__CollectionsKt.getLastIndex(brother)) {
            return null;
        }
        DeclarativeBaseView<?, ?> declarativeBaseView = brother.get(n + 1);
        if (declarativeBaseView instanceof SiblingAwareView) {
            return (SiblingAwareView) declarativeBaseView;
        }
        return null;
    }

    @Override
    @NotNull
    public DialogParams createModel() {
        Object apply = PatchProxy.apply(null, this, SiblingAwareView.class, "3");
        if (apply != PatchProxyResult.class) {
            return (DialogParams) apply;
        }
        // A new model is built on every call; none is cached.
        return new DialogParams();
    }

    @Override
    @NotNull
    public Event createEvent() {
        Object apply = PatchProxy.apply(null, this, SiblingAwareView.class, "4");
        if (apply != PatchProxyResult.class) {
            return (Event) apply;
        }
        return new Event();
    }

}
