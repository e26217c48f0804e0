/*
 * Connects the views inside the mini player to the manager's fields and sends clicks on three
 * views to its methods. The constructor finds each view by id, and findRequiredView throws if an
 * id is missing from the layout. The avatar, play control and close views get debounced click
 * listeners that call toUser, clickPlayControl and close. References to those three views are kept
 * so that unbind can remove their listeners. unbind nulls every bound field on the manager.
 */
package com.kwai.sun.hisense.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.kwai.hisense.R;

public class GlobalAudioPlayerManager_ViewBinding implements Unbinder {
    private GlobalAudioPlayerManager target;

    /**
     * Kept only so that unbind can remove the click listener.
     */
    private View avatarImageView;

    private View playControlView;

    private View closeView;

    public GlobalAudioPlayerManager_ViewBinding(GlobalAudioPlayerManager target,
                                                View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.avatar_image, "field 'mAvatarView' and method 'toUser'");
        target.mAvatarView = Utils.castView(view, R.id.avatar_image, "field 'mAvatarView'", ImageView.class);
        avatarImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toUser();
            }
        });
        view = Utils.findRequiredView(source, R.id.play_control_layout, "field 'mPlayControlLayout' and method 'clickPlayControl'");
        target.mPlayControlLayout = Utils.castView(view, R.id.play_control_layout, "field 'mPlayControlLayout'", FrameLayout.class);
        playControlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPlayControl();
            }
        });
        target.mPlayProgress = Utils.findRequiredViewAsType(source, R.id.play_progress, "field 'mPlayProgress'", DonutProgress.class);
        target.mStatusImage = Utils.findRequiredViewAsType(source, R.id.play_status_image, "field 'mStatusImage'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.song_name, "field 'mTitle'", TextView.class);
        target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorName'", TextView.class);
        // The close view has no field on the manager; it only gets a click handler.
        view = Utils.findRequiredView(source, R.id.close_layout, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        GlobalAudioPlayerManager target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarView = null;
        target.mPlayControlLayout = null;
        target.mPlayProgress = null;
        target.mStatusImage = null;
        target.mTitle = null;
        target.mAuthorName = null;

        avatarImageView.setOnClickListener(null);
        avatarImageView = null;
        playControlView.setOnClickListener(null);
        playControlView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
