/*
 * An empty type with no fields or methods, so an instance carries nothing beyond its type.
 */
package com.kwai.sun.hisense.ui.editor_mv.model;

public class RefreshRecentStyleEvent {
}
