package com.velbeno.httpdns;

/**
 * Which resolver produced a DNS record; mValue is the name that records and stats carry.
 */
public enum ResolverType {
    HTTP("HTTP");

    public final String mValue;

    ResolverType(String value) {
        this.mValue = value;
    }
}
