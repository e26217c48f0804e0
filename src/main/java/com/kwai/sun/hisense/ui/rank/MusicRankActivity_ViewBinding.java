/*
 * Connects MusicRankActivity's fields to views found by id in the source view, and routes the sing
 * button's clicks to the activity. The constructor does every lookup as a required lookup. unbind
 * clears the fields and the click listener, and it can run only once.
 */
package com.kwai.sun.hisense.ui.rank;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicRankActivity_ViewBinding implements Unbinder {
    private MusicRankActivity target;

    /**
     * Kept so that unbind can remove the click listener after the activity's field is cleared.
     */
    private View viewSingIv;

    public MusicRankActivity_ViewBinding(final MusicRankActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", CustomToolBar.class);
        target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_rv, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.sing_iv, "field 'mSingIv' and method 'clickSingIv'");
        target.mSingIv = Utils.castView(view, R.id.sing_iv, "field 'mSingIv'", ImageView.class);
        viewSingIv = view;
        // The click listener holds both this binding and the target activity.
        view.setOnClickListener(new SingIvClickListener(this, target));
        target.mFavorAnim = Utils.findRequiredViewAsType(source, R.id.favor_anim, "field 'mFavorAnim'", LottieAnimationView.class);
    }

    /**
     * target is nulled before the fields, so a second call reaches the IllegalStateException
     * instead of clearing twice.
     */
    @Override
    public void unbind() {
        MusicRankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.refreshSrl = null;
        target.recyclerView = null;
        target.mSingIv = null;
        target.mFavorAnim = null;

        viewSingIv.setOnClickListener(null);
        viewSingIv = null;
    }
}
