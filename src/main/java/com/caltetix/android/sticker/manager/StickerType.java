/*
 * Four sticker kinds, BODY, DATE, TEXT and KD, with no extra data.
 */
package com.caltetix.android.sticker.manager;

/**
 * 说明：贴纸类型
 */
public enum StickerType {
    BODY, DATE, TEXT, KD
}
