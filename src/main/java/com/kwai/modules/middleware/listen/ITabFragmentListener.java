package com.kwai.modules.middleware.listen;

/**
 * Tells a fragment when it is shown or hidden as a tab.
 */
public interface ITabFragmentListener {
    /**
     * Fragment 显示
     */
    void onFragmentShow();

    /**
     * Fragment 被隐藏
     */
    void onFragmentHide();
}
