package com.kwai.imsdk.listener;

/**
 * Stand-in for the IM SDK's message-attachment listener (part of the in-process IM SDK stand-in).
 * Nothing in the program calls a member of it: it is only registered and unregistered.
 */
public interface OnKwaiMessageAttachmentListener {
}
