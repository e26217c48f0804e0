package com.kwai.imsdk.internal.event;

/**
 * Stand-in for the IM SDK's event that the client configuration has been loaded (part of the in-process IM SDK
 * stand-in); it carries nothing.
 */
public class ClientConfigInitEvent {
}
