// Stand-in for the outside eID reader SDK's log callback.
package com.eidlink.idocr.sdk.listener;

public interface EidLogCallBack {
    void onLog(String message);

    void onException(Exception e);
}
