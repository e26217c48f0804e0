/*
 * Plain holder for one lyric style: text colour, stroke, shadow and font size.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.data;

public class LyricStyleData {
    // 16进制颜色值
    public String hexColorStr;
    public int outStrokeSize;
    // 描边颜色
    public String outStrokeColor;
    // 是否有描边
    public boolean hasOutStroke;
    public boolean hasShadow;
    // 字体大小
    public float fontSize;
}
