package com.kwai.stentor.AsrProduct;

/** Stand-in for the speech SDK's (stentor) pass-through text sent with a request (the lyrics). */
public class AsrAdditionInfo {
    public String str = "";
}
