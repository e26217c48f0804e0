/*
 * Node with a public expanded flag and a read-only accessor for it.
 */
package app.ui.view;

public class ExpandableItem extends BaseNode {

    public boolean expanded;


    public final boolean isExpanded() {
        return this.expanded;
    }

}
