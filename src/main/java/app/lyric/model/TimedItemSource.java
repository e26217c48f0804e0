/*
 * Supplies a list whose elements are TimedCaption or one of its subtypes.
 */
package app.lyric.model;

import feed.model.TimedCaption;

import java.util.List;

public abstract interface TimedItemSource {
    List<? extends TimedCaption> getItems();
}
