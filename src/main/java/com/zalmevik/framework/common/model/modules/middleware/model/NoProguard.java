package com.zalmevik.framework.common.model.modules.middleware.model;

/**
 * Marker for model types that keep their names and members when the app is shrunk (they are read
 * and written by reflection, e.g. as JSON). It has no members.
 */
public interface NoProguard {
}
