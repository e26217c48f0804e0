/*
 * Adapts Android's Filter to a client that owns the cursor. performFiltering asks the client to
 * run the query and wraps the returned cursor with its row count. publishResults then passes a new
 * non-null cursor back through changeCursor, and convertResultToString lets the client turn a
 * chosen row into text.
 */
package app.cursor;

import android.database.Cursor;
import android.widget.Filter;

/*
 * 将过滤请求交给 {@link CursorFilterClient} 执行的 {@link Filter}
 */
public class CursorFilter extends Filter {

    /*
     * 执行查询并接收过滤结果的客户端
     */
    public CursorFilterClient client;

    /**
     * @param client 用于按条件查询的客户端
     */
    public CursorFilter(CursorFilterClient client) {
        this.client = client;
    }

    /**
     * 将结果 {@link Cursor} 转换为文本
     */
    @Override
    public CharSequence convertResultToString(Object resultValue) {
        return client.convertToString((Cursor) resultValue);
    }

    /*
     * 通过 client 执行查询并包装结果，查询结果为空时数量记为 0
     */
    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        // Filter calls this on its worker thread, so runQuery may block; the client only receives
        // the cursor later in publishResults, which Filter runs on the UI thread.
        Cursor cursor = client.runQuery(constraint);

        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    /*
     * 结果不为空且不同于当前 Cursor 时，交给 client 替换
     */
    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        Cursor oldCursor = client.getCursor();
        if(results.values != null && results.values != oldCursor) {
            client.changeCursor((Cursor) results.values);
        }
    }

    /*
     * 提供查询、文本转换、获取当前 Cursor 以及替换 Cursor 的接口
     */
    public interface CursorFilterClient {

        CharSequence convertToString(Cursor cursor);

        Cursor runQuery(CharSequence constraint);

        Cursor getCursor();

        void changeCursor(Cursor cursor);
    }
}
