/*
 * Callbacks for overscrolling past the first or the last page.
 */
package com.kwai.sun.hisense.ui.view.viewpager;

public interface EdgeOverscrollListener {
    
    void onFirstPageOverscroll();
    void onLastPageOverscroll();
}
