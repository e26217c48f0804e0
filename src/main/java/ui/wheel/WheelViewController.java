/*
 * Configuration contract for a wheel picker: implementers receive the WheelView, the adapter, list
 * data or keyed data, looping, clickability and the visible size.
 */
package ui.wheel;

import com.kwai.sun.hisense.ui.view.wheelview.widget.WheelView;

import java.util.HashMap;
import java.util.List;

import app.wheel.BaseWheelAdapter;

public interface WheelViewController<T> {

    /**
     * Shared defaults for implementers: no looping, three visible items, not clickable.
     */
    boolean DEFAULT_LOOP = false;

    int DEFAULT_VISIBLE_ITEMS = 3;

    boolean DEFAULT_CLICKABLE = false;

    void setWheelDataMap(HashMap<String, List<T>> dataMap);

    void setWheelView(WheelView view);

    void setLoop(boolean isLoop);

    void setWheelAdapter(BaseWheelAdapter<T> wheelAdapter);

    void setWheelClickable(boolean clickable);

    void setWheelData(List<T> datas);

    void setWheelSize(int size);
}
