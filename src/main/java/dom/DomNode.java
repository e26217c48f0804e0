/*
 * Pairs a view wrapper with an id and a Yoga layout node, and builds the layout tree by attaching,
 * inserting, replacing and removing child views on its own view when that view is a YogaLayout.
 * Styles reach the Yoga node entry by entry through BaseCommentViewHolder, and refreshLayout then
 * asks the view to lay out again. appendChild and attachChildAt read Yoga nodes directly, so
 * initYogaNode should run on this node and on each child first. layoutRoot climbs to the outermost
 * YogaLayout ancestor and recomputes layout from its node. After release, the view is gone and
 * getView returns null.
 */
package dom;

import android.view.View;

import androidx.annotation.Nullable;

import com.zalnedex.core.component.TKBaseView;
import com.zalnedex.core.yoga.layout.YogaLayout;

import app.util3.FeatureSwitch;

import java.util.HashMap;
import java.util.Map;

import yoga.YogaNode;

public class DomNode<T extends View> {

    /**
     * Shared by all instances and read and incremented only inside generateId under the class
     * lock, so the first generated id ends in 1, the next in 2, and so on.
     */
    public static volatile int nextId = 1;

    public static final String ID_PREFIX = "KDSNative_Dom_Node_id_";

    public String id;
    public TKBaseView<T> view;
    public YogaNode yogaNode;

    public DomNode(TKBaseView<T> view, @Nullable String id) {
        this.view = view;
        // A supplied id is kept as given, even if it equals one that generateId has produced or
        // will produce.
        this.id = (null == id) ? generateId() : id;
    }

    /**
     * params is not read, so every node made here gets a generated id.
     */
    public static <T extends View> DomNode create(TKBaseView<T> view, @Nullable Object[] params) {
        return new DomNode(view, null);
    }

    public void release() {
        if (null != yogaNode) {
            // Clearing the data first stops the Yoga node from still referring to this node's
            // view.
            yogaNode.setData(null);
            yogaNode = null;
        }
        id = null;
        view = null;
    }

    public void refreshLayout(HashMap styles) {
        // A null or empty map causes no style work and no layout request.
        if (null == styles || styles.isEmpty()) {
            return;
        }
        View parent = getView();

        updateStyles(styles);

        parent.requestLayout();
    }

    public final void applyStyles(HashMap styles) {
        if (null == styles) {
            return;
        }

        YogaNode parentYogaNode = getYogaNode2();

        // Runs on every call with a non-null map, even an empty one, before any entry is applied.
        BaseCommentViewHolder.initStyles(parentYogaNode, view);

        for (Object k : styles.entrySet()) {
            Map.Entry entry = (Map.Entry)k;
            // Keys must be Integer property codes; any other key type throws ClassCastException.
            int property = ((Integer)entry.getKey()).intValue();
            Object value = entry.getValue();
            // Nested maps are not applied as single properties.
            if (!(value instanceof HashMap)) {
                applyStyle(property, value, parentYogaNode);
            }
        }
    }

    public final void updateStyles(HashMap styles) {
        if (null == styles) {
            return;
        }
        applyStyles(styles);
    }

    public final void applyStyle(int attr, Object value, YogaNode parent) {
        // A missing value or an uninitialised Yoga node causes the style to be skipped silently.
        if (null == value || null == parent) {
            return;
        }

        BaseCommentViewHolder.setStyle(parent, attr, value);
    }

    public final synchronized String generateId() {
        // The instance lock alone cannot serialise access to the static counter, so the class lock
        // is what keeps ids from repeating across instances.
        synchronized (DomNode.class) {
            String idTemp = ID_PREFIX + nextId;
            nextId++;
            return idTemp;
        }
    }

    public void initYogaNode(View forView) {
        // Only the first call has an effect, so a node is never replaced once set.
        if (null != yogaNode) {
            return;
        }
        if (forView instanceof YogaLayout) {
            yogaNode = ((YogaLayout)forView).getYogaNode();
        } else {
            yogaNode = new com.facebook.yoga.b_2();
            yogaNode.setData(forView);
            yogaNode.setMeasureFunction(new YogaLayout.a_2());
        }
    }

    public void appendChild(TKBaseView child) {
        // Uses the current child count as the index, so with 3 children the new one goes to index
        // 3, at the end.
        attachChildAt(child, getYogaNode2().getChildCount());
    }

    public void removeChild(TKBaseView child) {
        if (null == child) {
            return;
        } else if (null == child.getDomNode()) {
            return;
        }

        YogaLayout parentView = getYogaLayout();
        if (null == parentView) {
            // When the switch is on, a parent view that is not a YogaLayout throws; otherwise the
            // call returns without doing anything.
            if (FeatureSwitch.isSupported())
                throw new IllegalStateException("Super view must be YogaLayout!");
            else
                return;
        }
        View view = child.getView();
        parentView.removeView(view);
    }

    public void insertBefore(TKBaseView child, TKBaseView refChild) {
        YogaLayout parentView = getYogaLayout();
        if (null == parentView) {
            return;
        }
        // If refChild is not a child of this view, indexOfChild gives -1, which is passed on
        // unchanged.
        int index = parentView.indexOfChild(refChild.getView());
        attachChildAt(child, index);
    }

    public void replaceChild(TKBaseView newChild, TKBaseView oldChild) {
        if (null == newChild || null == oldChild) {
            return;
        }
        YogaLayout parentView = getYogaLayout();
        if (null == parentView) {
            if (FeatureSwitch.isSupported())
                throw new IllegalStateException("Super view must be YogaLayout!");
            else
                return;
        }
        // The index is read before removal: with children A,B,C,D and C replaced, index 2 remains
        // after removal leaves A,B,D, so the new child lands as A,B,N,D.
        int index = parentView.indexOfChild(oldChild.getView());
        // The new child takes the position of the replaced one.
        removeChild(oldChild);
        attachChildAt(newChild, index);
    }

    public void removeAllChildren() {
        YogaLayout parentView = getYogaLayout();
        if (null == parentView) {
            return;
        }
        // Unlike removal of a single child, this path never throws when the view is not a
        // YogaLayout.
        parentView.removeAllViews();
    }

    public final void attachChildAt(TKBaseView child, int index) {
        if (null == child) {
            return;
        } else if (null == child.getDomNode()) {
            return;
        }
        YogaLayout parentView = getYogaLayout();
        if (null == parentView) {
            if (FeatureSwitch.isSupported())
                throw new IllegalStateException("Super view must be YogaLayout!");
            else
                return;
        }

        View view = child.getView();
        DomNode dom = child.getDomNode();
        // The child's Yoga node goes along with its view, so the child must have run initYogaNode.
        parentView.b(view, dom.getYogaNode2(), index);
    }

    public final YogaLayout getYogaLayout() {
        View parent = getView();
        if (!(parent instanceof YogaLayout)) {
            return null;
        }
        return (YogaLayout)parent;
    }

    public final View getView() {
        if (null == view) {
            return null;
        }
        return view.getView();
    }

    public YogaNode getYogaNode2() {
        return yogaNode;
    }

    // Walks up to the outermost YogaLayout ancestor and recalculates its layout.
    public void layoutRoot() {
        // Nothing is recalculated unless this node's own view is a YogaLayout.
        YogaLayout view = getYogaLayout();
        if (view == null) {
            return;
        }
        TKBaseView<? extends View> parentView = null;
        DomNode parentNode = this;
        TKBaseView<? extends View> currentView = this.view;
        while (null != currentView) {
            parentView = currentView.getParent();
            if (null == parentView) {
                break;
            }
            // parentNode moves only on YogaLayout ancestors, so it ends at the highest one, or at
            // this node if none.
            if (parentView.getView() instanceof YogaLayout) {
                parentNode = parentView.getDomNode();
            }
            currentView = parentView.getDomNode().view;
        }
        if (null != parentNode) {
            YogaNode rootNode = parentNode.getYogaNode2();
            // The root's last computed width and height are reused as the available size.
            rootNode.calculateLayout(rootNode.getLayoutWidth(), rootNode.getLayoutHeight());
        }
    }
}
