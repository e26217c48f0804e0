/*
 * Callback that decides how a click on a cursor-backed row is handled.
 */
package app.cursor;

import android.database.Cursor;
import android.view.View;

public interface CursorViewPredicate {

    boolean onRowClick(View v, Cursor cursor, int position);
}
