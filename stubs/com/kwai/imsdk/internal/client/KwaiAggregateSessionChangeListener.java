package com.kwai.imsdk.internal.client;

/**
 * Stand-in for the IM SDK's listener for changes of the aggregated (category) conversations (part of the in-process IM SDK stand-in).
 */
public interface KwaiAggregateSessionChangeListener {

    void onChange();
}
