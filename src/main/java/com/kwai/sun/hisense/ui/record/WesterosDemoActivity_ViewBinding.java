/*
 * Binds thirteen views from a WesterosDemoActivity layout to that activity's fields, and later
 * clears them. A constructor finds each view by resource id under a source view, casts it to the
 * field's type and stores it in the matching field. unbind later sets every one of those fields to
 * null. Each instance covers one bind and unbind cycle, so unbind may run only once.
 */
package com.kwai.sun.hisense.ui.record;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.camerasdk.render.VideoSurfaceView;
import com.kwai.hisense.R;

public class WesterosDemoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set back to null by unbind. Null here means the bindings are
     * already cleared.
     */
    private WesterosDemoActivity target;

    public WesterosDemoActivity_ViewBinding(WesterosDemoActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public WesterosDemoActivity_ViewBinding(WesterosDemoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted string names the field in that error message.
        target.switchCameraButn = Utils.findRequiredViewAsType(source, R.id.switchCameraBtn, "field 'switchCameraButn'", ToggleButton.class);
        target.debugInfoToggle = Utils.findRequiredViewAsType(source, R.id.switchDebugBtn, "field 'debugInfoToggle'", ToggleButton.class);
        target.recordButton = Utils.findRequiredViewAsType(source, R.id.video_act, "field 'recordButton'", Button.class);
        target.videoSurfaceView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoSurfaceView'", VideoSurfaceView.class);
        target.debugView = Utils.findRequiredViewAsType(source, R.id.debugTextView, "field 'debugView'", TextView.class);
        target.beautyButton = Utils.findRequiredViewAsType(source, R.id.BeautyFilterBtn, "field 'beautyButton'", Button.class);
        target.lookupButton = Utils.findRequiredViewAsType(source, R.id.LookupFilterBtn, "field 'lookupButton'", Button.class);
        target.salientButton = Utils.findRequiredViewAsType(source, R.id.SalientBtnBtn, "field 'salientButton'", Button.class);
        target.selectEffect = Utils.findRequiredViewAsType(source, R.id.video_select_effect, "field 'selectEffect'", Button.class);
        target.effectContainer = Utils.findRequiredViewAsType(source, R.id.video_effect_container, "field 'effectContainer'", RecyclerView.class);
        target.takePictureBtn = Utils.findRequiredViewAsType(source, R.id.take_picture, "field 'takePictureBtn'", Button.class);
        target.pictureModeBtn = Utils.findRequiredViewAsType(source, R.id.take_picture_mode, "field 'pictureModeBtn'", ToggleButton.class);
        target.yuvRecodBtnBtn = Utils.findRequiredViewAsType(source, R.id.yuv_recod_button, "field 'yuvRecodBtnBtn'", Button.class);
    }

    @Override
    public void unbind() {
        WesterosDemoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The activity is kept in a local so its fields can still be cleared below. A second
        // unbind then finds null and throws.
        this.target = null;

        // Clearing these fields removes the activity's references to its views after unbinding.
        target.switchCameraButn = null;
        target.debugInfoToggle = null;
        target.recordButton = null;
        target.videoSurfaceView = null;
        target.debugView = null;
        target.beautyButton = null;
        target.lookupButton = null;
        target.salientButton = null;
        target.selectEffect = null;
        target.effectContainer = null;
        target.takePictureBtn = null;
        target.pictureModeBtn = null;
        target.yuvRecodBtnBtn = null;
    }
}
