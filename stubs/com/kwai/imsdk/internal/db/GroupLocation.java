package com.kwai.imsdk.internal.db;

/**
 * Stand-in for the IM SDK's group location (part of the in-process IM SDK stand-in): the place a group
 * is created or updated with, handed from KwaiGroupManager/GroupCreateOptions through KwaiGroupDisposer
 * and GroupObservables to GroupClient, which turns it into the request's proto with
 * GroupUtils.getGroupLocation. No caller reads or sets a member of it, so it carries no fields.
 */
public class GroupLocation {
}
