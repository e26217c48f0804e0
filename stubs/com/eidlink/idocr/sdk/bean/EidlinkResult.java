// Stand-in for the outside eID reader SDK's read result.
package com.eidlink.idocr.sdk.bean;

public class EidlinkResult {
    public String reqId;
}
