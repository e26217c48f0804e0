/*
 * Stand-in for the sticker library's resource recycler (com.xiaopo.flying.sticker.recycler; not in
 * src/main/java, no registry serves it). StickerView releases a removed sticker's resources through it
 * by the sticker's id; nothing in this build hands it any, so it only forgets the id.
 */
package com.xiaopo.flying.sticker.recycler;

import java.util.HashMap;
import java.util.Map;

public final class StickerRecycler {

    private static final StickerRecycler INSTANCE = new StickerRecycler();

    private final Map<String, Object> resources = new HashMap<>();

    public static StickerRecycler getInstance() {
        return INSTANCE;
    }

    public synchronized void release(String stickerId) {
        resources.remove(stickerId);
    }
}
