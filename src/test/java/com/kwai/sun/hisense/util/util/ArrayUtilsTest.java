package com.kwai.sun.hisense.util.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2.SubAsset;

import org.junit.Test;

public class ArrayUtilsTest {
    private final SubAsset a = new SubAsset();
    private final SubAsset b = new SubAsset();
    private final SubAsset x = new SubAsset();

    @Test
    public void insertsAtTheIndexAndAppendsAtTheEnd() {
        assertArrayEquals(new SubAsset[] {a, x, b}, ArrayUtils.insertAsset(new SubAsset[] {a, b}, x, 1));
        assertArrayEquals(new SubAsset[] {a, b, x}, ArrayUtils.appendAsset(new SubAsset[] {a, b}, x));
        assertArrayEquals(new SubAsset[] {x}, ArrayUtils.appendAsset(null, x));
    }

    @Test
    public void anIndexOutsideTheArrayLeavesItUnchanged() {
        SubAsset[] array = {a, b};
        assertSame(array, ArrayUtils.insertAsset(array, x, 3));
        assertSame(array, ArrayUtils.insertAsset(array, x, -1));
    }
}
