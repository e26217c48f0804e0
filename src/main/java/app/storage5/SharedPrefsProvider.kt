/*
 * Abstracts how a SharedPreferences instance is obtained by context, name and mode.
 */
package app.storage5

import android.content.Context
import android.content.SharedPreferences

interface SharedPrefsProvider {

    fun getSharedPreferences(context : Context,name:String,mode:Int):SharedPreferences
}
