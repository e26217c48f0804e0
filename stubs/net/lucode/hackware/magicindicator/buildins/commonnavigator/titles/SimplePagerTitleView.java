/*
 * Stand-in for the MagicIndicator tab-indicator library (net.lucode.hackware.magicindicator), which no
 * registry here serves: only the members the app calls, written from its callers.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/** A single-line, centred title: selectedColor when selected, normalColor otherwise. */
public class SimplePagerTitleView extends TextView implements IMeasurablePagerTitleView {
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public int getContentLeft() {
        return getLeft() + getWidth() / 2 - textWidth() / 2;
    }

    @Override
    public int getContentTop() {
        return getHeight() / 2 - textHeight() / 2;
    }

    @Override
    public int getContentRight() {
        return getLeft() + getWidth() / 2 + textWidth() / 2;
    }

    @Override
    public int getContentBottom() {
        return getHeight() / 2 + textHeight() / 2;
    }

    private int textWidth() {
        Rect bounds = new Rect();
        String text = getText() == null ? "" : getText().toString();
        getPaint().getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    private int textHeight() {
        Rect bounds = new Rect();
        String text = getText() == null ? "" : getText().toString();
        getPaint().getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }
}
