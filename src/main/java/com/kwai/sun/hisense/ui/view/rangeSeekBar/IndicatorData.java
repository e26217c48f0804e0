/*
 * Plain holder for one thumb's indicator label, its numeric value and whether it is at the minimum
 * or maximum.
 */
package com.kwai.sun.hisense.ui.view.rangeSeekBar;

class IndicatorData {
    public String text;
    public boolean isMin;
    public boolean isMax;
    public float value;

    @Override
    public String toString() {
        return "indicatorText: " + this.text + " ,isMin: " + this.isMin + " ,isMax: " + this.isMax ;
    }
}
