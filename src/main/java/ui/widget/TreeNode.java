package ui.widget;

import java.util.List;

public interface TreeNode extends CharSequenceProvider {

    CharSequenceProvider getParent();

    List<? extends TreeNode> getSubs();

    String getValue();
}
