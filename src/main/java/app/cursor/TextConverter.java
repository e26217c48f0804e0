package app.cursor;

import android.database.Cursor;

/**
 * 将 {@link Cursor} 转换为文本
 */
public interface TextConverter {
    /**
     * Single-method interface, so a lambda can supply the conversion.
     */
    CharSequence convert(Cursor cursor);
}
