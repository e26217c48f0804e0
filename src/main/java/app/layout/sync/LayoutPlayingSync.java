/*
 * Links a layout modifier to a list view's scroll style. When the node attaches, it finds the
 * backing ListBase view and passes the playing flag to ScrollStyle.updateBounces. A change made
 * through setPlaying takes effect only when applyPlayingState runs again.
 */
package app.layout.sync;

import app.ui.view.ScrollStyle;
import com.kwai.kcmp.compose.ui.Modifier;
import com.kwai.kcmp.compose.ui.node.DeclarativeLayoutNode;
import com.kwai.kcmp.compose.ui.node.LayoutNode;
import com.kwai.kcmp.core.base.DeclarativeBaseView;
import com.kwai.kcmp.core.views.ListBase;
import com.kwai.robust.PatchProxy;
import ui.measure.MeasureUtils;

public final class LayoutPlayingSync extends Modifier.Node {

    public boolean playing;

    public LayoutPlayingSync(boolean playing) {
        this.playing = playing;
    }

    public final void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public void onAttachedToLayout() {
        // When PatchProxy reports that it handled the call, both the base attach step and the
        // style update are skipped.
        if (PatchProxy.applyVoid(null, this, LayoutPlayingSync.class, "1")) {
            return;
        }
        super.onAttachedToLayout();
        applyPlayingState();
    }

    public final void applyPlayingState() {
        if (PatchProxy.applyVoid(null, this, LayoutPlayingSync.class, "2")) {
            return;
        }
        LayoutNode node = MeasureUtils.requireLayoutNode(this);
        // Nodes that are not declarative, or whose view is not a ListBase, are left untouched.
        DeclarativeLayoutNode layoutNode = node instanceof DeclarativeLayoutNode ? (DeclarativeLayoutNode) node : null;
        if (layoutNode == null) {
            return;
        }
        DeclarativeBaseView view = layoutNode.getView();
        ListBase listBase = view instanceof ListBase ? (ListBase) view : null;
        if (listBase == null) {
            return;
        }
        // The list's style must be a ScrollStyle, or this cast throws ClassCastException.
        ScrollStyle style = (ScrollStyle) listBase.getStyle();
        ScrollStyle.updateBounces(style, playing, false, 2, null);
    }
}
