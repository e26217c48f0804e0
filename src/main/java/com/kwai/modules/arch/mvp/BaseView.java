package com.kwai.modules.arch.mvp;

/**
 * Marks an MVP view.
 */
public interface BaseView {
}
