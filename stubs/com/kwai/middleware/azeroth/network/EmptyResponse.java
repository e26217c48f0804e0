package com.kwai.middleware.azeroth.network;

/**
 * Stand-in for the azeroth middleware's body-less API result (part of the in-process IM SDK
 * stand-in): a call that succeeded and carries no data.
 */
public class EmptyResponse {
}
