// Stand-in for the middleware's switch SDK (kwitch, outside code, not served): the listener a switch
// value's later changes go to, as the project's listeners implement it.
package com.kwai.middleware.azeroth.kwitch;

public interface IKwaiSwitchValueChangeListener<T> {
    void onChanged(String key, T value);
}
