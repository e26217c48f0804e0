/*
 * Turns a nested map into rows for a ListView. The constructor reads the List stored under "order"
 * and, for each key in it, adds a row only if that key's value is itself a Map. Each row pairs the
 * category with that map. ViewHolder.render takes the row text from the map's "display" entry and
 * keeps its "report_data" map. getAllShowInfo reuses the same render step on a holder without a
 * view to build one newline-separated text of all rows.
 */
package com.kwai.video.kwaiplayer_debug_tools.view_model.copy;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StringKeyValueAdapterV2 extends BaseAdapter {

    public List<Pair<String, Map>> mDataList = new ArrayList<>();
    public LayoutInflater mLayoutInflater;

    public StringKeyValueAdapterV2(Context context, Map<String, Object> dataSource) {
        // Rows built this way carry "" as their category.
        this(context, "", dataSource);
    }

    public StringKeyValueAdapterV2(Context context, String category, Map<String, Object> dataSource) {
        super();
        // A null or empty source, or one without "order", leaves the list empty and getCount at 0.
        if (dataSource != null && dataSource.size() > 0) {
            // The value under "order" is cast to a list of keys; rows follow its sequence, and a
            // key listed twice yields two rows.
            List<String> displayOrder = (List<String>) dataSource.get("order");
            if (displayOrder != null) {
                for (String key : displayOrder) {
                    fillDataList(category, key, dataSource.get(key));
                }
            }
        }
        // Set after the rows are filled; getView relies on it to inflate new rows.
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps a row's text view together with the fields of the last pair it rendered.
     */
    public static class ViewHolder {
        public TextView mTvKeyValue;
        public String category;
        public String showInfo;
        public Map dataInfo;

        public ViewHolder(View itemView) {
            mTvKeyValue = itemView.findViewById(com.kwai.sun.hisense.R.id.tv_key_value);
        }

        /**
         * Has no text view, so render only fills its fields; getAllShowInfo uses this form.
         */
        public ViewHolder() {

        }

        public void render(Pair<String, Map> pair) {
            if (PatchProxy.applyVoidOneRefs(pair, this, ViewHolder.class, "1")) {
                return ;
            }

            this.category = pair.first;
            // "display" must hold a String; if it is absent, showInfo becomes null and the text
            // view is cleared.
            this.showInfo = (String) pair.second.get("display");
            if (mTvKeyValue != null) {
                mTvKeyValue.setText(this.showInfo);
            }
            // report_data is only stored on the holder and is never displayed.
            this.dataInfo = (Map) pair.second.get("report_data");
        }
    }

    @Override
    public int getCount() {
        Object result = PatchProxy.apply(null, this, StringKeyValueAdapterV2.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        if (PatchProxy.isSupport(StringKeyValueAdapterV2.class)) {
            Object result = PatchProxy.applyOneRefs(position, this, StringKeyValueAdapterV2.class, "3");
            if (result != PatchProxyResult.class) {
                return result;
            }
        }
        return  mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change if rows change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(StringKeyValueAdapterV2.class)) {
            Object result = PatchProxy.applyThreeRefs(position, convertView, parent, this, StringKeyValueAdapterV2.class, "4");
            if (result != PatchProxyResult.class) {
                return (View) result;
            }
        }
        ViewHolder holder;

        // A new row is inflated without a parent and tagged with its holder. A recycled row must
        // carry the ViewHolder tag set here.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.kwai_key_value_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.render(mDataList.get(position));
        return convertView;
    }

    public final void fillDataList(String category, String key, Object value) {
        if (PatchProxy.applyVoidThreeRefs(category, key, value, this, StringKeyValueAdapterV2.class, "1")) {
            return ;
        }
        // Values that are not maps, including null, are dropped without adding a row.
        if (value instanceof Map) {
            mDataList.add(new Pair<String, Map>(category, (Map) value));
        }
    }

    public String getAllShowInfo() {
        Object result = PatchProxy.apply(null, this, StringKeyValueAdapterV2.class, "5");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // Every row is preceded by "\n", so two rows "a" and "b" give "\na\nb", no rows give "",
        // and a null display adds the text "null".
        StringBuilder sb = new StringBuilder();
        ViewHolder holder = new ViewHolder();
        for (int i = 0; i < getCount(); i++) {
            holder.render(mDataList.get(i));
            sb.append("\n");
            sb.append(holder.showInfo);
        }
        return sb.toString();
    }
}
