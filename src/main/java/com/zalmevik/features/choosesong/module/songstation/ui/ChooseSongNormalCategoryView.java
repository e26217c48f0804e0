/*
 * Tab title view for the song station indicator: it keeps all behavior from CategoryView and only
 * supplies the normal indicator title layout through getLayoutId.
 */
package com.zalmevik.features.choosesong.module.songstation.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.kwai.sun.hisense.ui.imp.view.CategoryView;
import com.kwai.sun.hisense.R;

public class ChooseSongNormalCategoryView extends CategoryView {
    /**
     * The one- and two-argument constructors pass on a null attribute set and a zero default style
     * until they reach the three-argument super constructor.
     */
    public ChooseSongNormalCategoryView(Context context) {
        this(context, null);
    }

    public ChooseSongNormalCategoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseSongNormalCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.choose_song_normal_indicator_title;
    }
}
