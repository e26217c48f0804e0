package app.activity2;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ui.builder.ViewBuilder;

/**
 * The record page's presenters as one group: they are created on the page's root view, bound to the
 * same data and destroyed together, in the order they were added.
 */
public class ChildFutureGroup {
    private final List<ViewBuilder> children = new ArrayList<>();

    public ChildFutureGroup add(ViewBuilder child) {
        children.add(child);
        return this;
    }

    public List<ViewBuilder> getChildren() {
        return children;
    }

    public void create(View rootView) {
        for (ViewBuilder child : children) {
            child.create(rootView);
        }
    }

    public void bind(Object... data) {
        for (ViewBuilder child : children) {
            child.bind(data);
        }
    }

    public void destroy() {
        for (ViewBuilder child : children) {
            child.destroy();
        }
    }
}
