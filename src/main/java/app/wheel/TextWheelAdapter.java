/*
 * Wheel adapter for any item type that shows each entry as text in a WheelItem.
 */
package app.wheel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.view.wheelview.widget.WheelItem;

public class TextWheelAdapter<T> extends app.wheel.BaseWheelAdapter<T> {

    public Context context;

    public TextWheelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(TextWheelAdapter.class)) {
            Object result = PatchProxy.applyThreeRefs(position, convertView, parent, this, TextWheelAdapter.class, "1");
            if (result != PatchProxyResult.class) {
                return (View) result;
            }
        }
        // Reuses a recycled WheelItem or creates one with the stored context.
        convertView = convertView == null ? new WheelItem(context) : convertView;
        WheelItem wheelItem = (WheelItem) convertView;
        // position is already an items index from BaseWheelAdapter.getView, so the modulo in
        // getItem leaves it unchanged; for example index 4 of 5 items stays 4.
        T item = getItem(position);
        // CharSequence items are passed as they are; any other type is shown through toString().
        if (item instanceof CharSequence) {
            wheelItem.setText((CharSequence) item);
        } else {
            wheelItem.setText(item.toString()); // could be NPE if item is null.
        }
        return convertView;
    }
}
