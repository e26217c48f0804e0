/*
 * Plain holder pairing an anchor View with its row, column and index; it has no behaviour beyond
 * getters and setters, and each field stays null or 0 until its setter is called.
 */
package com.kwai.sun.hisense.ui.main;

import android.view.View;

public class AnchorPosition {

    private View anchorView;

    private int row;

    private int column;

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public View getAnchorView() {
        return anchorView;
    }
}
