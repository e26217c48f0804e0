/*
 * A custom FrameLayout that inflates the quality-rank dialog layout into itself and exposes its
 * radio group and two text-view buttons. Every constructor ends in the three-argument one, which
 * inflates dialog_layout before calling initComponent, so mRootView is set when the child views
 * are looked up. The radio group's listener and setSelectRank both write selectRank. Callers
 * attach button actions through the two setter methods after construction.
 */
package com.kwai.video.kwaiplayer_debug_tools.view_model.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

public class KwaiPlayerDialogView extends FrameLayout {

    public TextView mNegativeBtn;
    public TextView mPositiveBtn;

    public RadioGroup mRadioGroupQualityRank;
    /**
     * Starts at 0. Once the user checks an item it holds that item's view id, not a 0-3 rank;
     * rgResourceIdSwitchToInt converts such an id to a rank.
     */
    public int selectRank = 0;

    /**
     * Maps the ids of items 1 to 3 to the numbers 1 to 3. Any other id, including item 0's, maps
     * to 0.
     */
    public static int rgResourceIdSwitchToInt(int rgResourceId)
    {
        if (rgResourceId == R.id.rg_dialog_single_item_1)
        {
            return 1;
        }
        else if (rgResourceId == R.id.rg_dialog_single_item_2)
        {
            return 2;
        }
        else if (rgResourceId == R.id.rg_dialog_single_item_3)
        {
            return 3;
        }
        return 0;
    }

    public final void initComponent()
    {
        if (PatchProxy.applyVoid(null, this, KwaiPlayerDialogView.class, "1")) {
            return;
        }
        mRadioGroupQualityRank = (RadioGroup) mRootView.findViewById(R.id.rg_dialog_single_item);
        mRadioGroupQualityRank.setOnCheckedChangeListener((group, checkedId) -> {
            // Stores the checked button's view id; RadioGroup passes -1 when the selection is
            // cleared.
            selectRank = checkedId;
        });
        mPositiveBtn = (TextView) mRootView.findViewById(R.id.tv_dialog_positive_btn);
        mNegativeBtn= (TextView) mRootView.findViewById(R.id.tv_dialog_negative_btn);
    }

    public KwaiPlayerDialogView(@NonNull Context context) {
        this(context, null);
    }

    public KwaiPlayerDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KwaiPlayerDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as parent attaches the layout to it and returns this view, so
        // mRootView is the FrameLayout itself.
        mRootView = LayoutInflater.from(context).inflate(R.layout.dialog_layout, this);
        initComponent();
    }

    public int getSelectRank() {
        return selectRank;
    }

    public View mRootView;

    public void setNegativeBtnClickLister(View.OnClickListener onClickListener)
    {
        if (PatchProxy.applyVoidOneRefs(onClickListener, this, KwaiPlayerDialogView.class, "3")) {
            return;
        }
        mNegativeBtn.setOnClickListener(onClickListener);
    }

    public void setPositiveBtnClickLister(View.OnClickListener onClickListener)
    {
        if (PatchProxy.applyVoidOneRefs(onClickListener, this, KwaiPlayerDialogView.class, "2")) {
            return;
        }
        mPositiveBtn.setOnClickListener(onClickListener);
    }

    /**
     * rank is used as a view id inside the radio group. If no view has that id, or the found view
     * is not a RadioButton (the cast throws and the exception is caught), item 0 is checked
     * instead. Checking a different button fires the group listener, which then replaces
     * selectRank with that button's id.
     */
    public void setSelectRank(int rank) {
        if (PatchProxy.isSupport(KwaiPlayerDialogView.class) && PatchProxy.applyVoidOneRefs(rank, this, KwaiPlayerDialogView.class, "4")) {
            return;
        }
        selectRank = rank;
        RadioButton defaultCheckBtn = null;
        try {
            defaultCheckBtn = (RadioButton) mRadioGroupQualityRank.findViewById(rank);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        if (defaultCheckBtn != null)
            defaultCheckBtn.setChecked(true);
        else {
            defaultCheckBtn = (RadioButton) mRadioGroupQualityRank.findViewById(R.id.rg_dialog_single_item_0);
            if (defaultCheckBtn != null)
                defaultCheckBtn.setChecked(true);
        }
    }
}
