/*
 * Holds the display style for lyrics and their title: show type, text and stroke colours, and
 * alignment. clone copies another model's six fields into this one, and equals compares the same
 * six fields, so a caller can keep a snapshot and later check whether the style changed.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.data;

import androidx.annotation.ColorInt;

import com.kwai.sun.hisense.R;

import app.util8.AppContextHolder;

public class LyricFacadeModel {

    public int mLyricTitleShowType = 1;
    @ColorInt
    public int mWordsColor = 0xFFFFFFFF;
    @ColorInt
    public int mTitleColor = 0xFFFFFFFF;
    @ColorInt
    public int mTitleStrokeColor;
    @ColorInt
    public int mWordsStrokeColor;
    public int mAlignType;
    
    public LyricFacadeModel() {
        // Needs the context in AppContextHolder to be available before construction, because both
        // stroke colours are read from the transparent colour resource.
        mTitleStrokeColor = AppContextHolder.getContext().getResources().getColor(R.color.transparent);
        mWordsStrokeColor = AppContextHolder.getContext().getResources().getColor(R.color.transparent);
        mAlignType = 1;
    }

    /**
     * Copies into this object instead of returning a new one; a null source leaves this object
     * unchanged.
     */
    public void clone(LyricFacadeModel model) {
        if (model == null) {
            return;
        }
        this.mLyricTitleShowType = model.mLyricTitleShowType;
        this.mWordsColor = model.mWordsColor;
        this.mWordsStrokeColor = model.mWordsStrokeColor;
        this.mTitleColor = model.mTitleColor;
        this.mTitleStrokeColor = model.mTitleStrokeColor;
        this.mAlignType = model.mAlignType;
    }

    @Override
    public boolean equals(Object obj) {
        // Colours are compared as packed ints, so a difference in alpha alone makes two models
        // unequal.
        if (obj == null || !(obj instanceof LyricFacadeModel)) {
            return false;
        }
        LyricFacadeModel model = (LyricFacadeModel) obj;
        return model.mTitleStrokeColor == mTitleStrokeColor
                && model.mWordsColor == mWordsColor
                && model.mLyricTitleShowType == mLyricTitleShowType
                && model.mAlignType == mAlignType
                && model.mWordsStrokeColor == mWordsStrokeColor
                && model.mTitleColor == mTitleColor;
    }
}
