package com.kwai.modules.arch.presenter;

/**
 * Base of the concrete presenters: subscribe and unSubscribe do nothing until a subclass adds work.
 */
public abstract class BasePresenter implements com.kwai.modules.arch.mvp.BasePresenter {

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
    }
}
