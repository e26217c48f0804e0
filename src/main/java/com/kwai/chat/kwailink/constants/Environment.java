package com.kwai.chat.kwailink.constants;

/**
 * The server environment that the link connects to.
 */
public enum Environment {
    PRODUCTION,
    STAGING,
    TEST
}
