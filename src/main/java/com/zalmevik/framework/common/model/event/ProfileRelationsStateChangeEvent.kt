package com.zalmevik.framework.common.model.event

/**
 * Posted on the EventBus when a profile's relations changed (jsbridge.ProfileRelationsNotifier), so
 * the relation list reloads.
 */
class ProfileRelationsStateChangeEvent
