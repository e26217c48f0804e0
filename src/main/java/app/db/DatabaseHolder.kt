/*
 * Returns the app's AppDatabase, obtained through AppDatabase.getDatabase with the application
 * context.
 */
package app.db

import com.caltetix.android.sticker.db.AppDatabase
import app.util4.AppEnvironment

object DatabaseHolder{
    fun getDatabase(): AppDatabase{
        return AppDatabase.getDatabase(AppEnvironment.appContext)
    }
}
