package com.kwai.modules.arch.mvp;

/**
 * An MVP view that is handed its presenter when the presenter is made.
 */
public interface PresenterView<P extends BasePresenter> {

    void attachPresenter(P presenter);
}
