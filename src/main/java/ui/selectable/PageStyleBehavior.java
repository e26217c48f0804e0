/*
 * Applies a page style or resets it, both taking the same PageStyleParams type.
 */
package ui.selectable;

import com.kwai.yoda.model.PageStyleParams;

public interface PageStyleBehavior {
    void resetPageStyle(PageStyleParams pageStyle);

    void setPageStyle(PageStyleParams pageStyle);
}
