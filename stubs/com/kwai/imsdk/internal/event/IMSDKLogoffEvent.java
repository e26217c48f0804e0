package com.kwai.imsdk.internal.event;

/**
 * Stand-in for the IM SDK's event that the user has logged off the IM service (part of the in-process IM SDK
 * stand-in); it carries nothing.
 */
public class IMSDKLogoffEvent {
}
