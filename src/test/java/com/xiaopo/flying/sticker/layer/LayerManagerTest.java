package com.xiaopo.flying.sticker.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Canvas;

import com.xiaopo.flying.sticker.Sticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Stickers kept per level and flattened with their child stickers, in drawing order. */
@RunWith(RobolectricTestRunner.class)
public class LayerManagerTest {

    private static class PlainSticker extends Sticker {
        @Override
        public void draw(Canvas canvas) {
        }

        @Override
        public int getWidth() {
            return 10;
        }

        @Override
        public int getHeight() {
            return 10;
        }

        @Override
        public Sticker copy() {
            return new PlainSticker();
        }
    }

    @Test
    public void childStickersFollowTheirParentAndMoveWithIt() {
        LayerManager manager = new LayerManager();
        Sticker a = new PlainSticker();
        Sticker b = new PlainSticker();
        Sticker c = new PlainSticker();

        manager.attachSticker(a, null);
        manager.attachSticker(b, null);
        manager.attachSticker(c, a);
        manager.refresh(false);
        assertEquals(Arrays.asList(a, c, b), manager.getStickers());
        assertSame(a, c.getParentSticker());

        manager.bringToFront(a, null);
        assertEquals(Arrays.asList(b, a, c), manager.getStickers());

        manager.detachSticker(c);
        manager.refresh(true);
        assertEquals(Arrays.asList(b, a), manager.getStickers());
    }
}
