package com.kwai.modules.arch.mvp;

/**
 * An MVP presenter: subscribe starts its work for the view, unSubscribe stops it.
 */
public interface BasePresenter {

    void subscribe();

    void unSubscribe();
}
