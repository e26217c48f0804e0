/*
 * Wheel adapter that shows WheelData entries as WheelItem views, each with an image and a name.
 */
package app.wheel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.view.wheelview.common.WheelData;
import com.kwai.sun.hisense.ui.view.wheelview.widget.WheelItem;

public class ImageWheelAdapter extends app.wheel.BaseWheelAdapter<WheelData> {

    public Context context;

    public ImageWheelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(ImageWheelAdapter.class)) {
            Object result = PatchProxy.applyThreeRefs(Integer.valueOf(position), convertView, parent, this, ImageWheelAdapter.class, "1");
            if (result != PatchProxyResult.class) {
                return (View) result;
            }
        }
        // Reuses a recycled WheelItem or creates one. position is already an items index from
        // BaseWheelAdapter.getView, so items is read directly, and padding rows arrive as index 0.
        // The entry's getId value goes to setImage and getName to setText.
        convertView = convertView == null ? new WheelItem(context) : convertView;
        ((WheelItem) convertView).setImage(items.get(position).getId());
        ((WheelItem) convertView).setText(items.get(position).getName());
        return convertView;
    }
}
