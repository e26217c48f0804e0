package com.kwai.modules.arch;

/**
 * A view model with the life of its view: started when the view binds it, stopped when it leaves.
 */
public interface ArchViewModel {

    void subscribe();

    void unSubscribe();
}
