/*
 * Supplies SharedPreferences to the kop service layer and lists their keys. Each method first asks
 * PatchProxy for a result and returns it unless PatchProxy gives back the PatchProxyResult class
 * marker.
 */
package app.adapter3

import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.kop.service.PrefsProvider
import app.util6.AppContextHolder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.tencent.mmkv.MMKV

class SharedPrefsProvider : PrefsProvider {
  override fun getSharedPreferences(name: String, mode: Int): SharedPreferences {
    if (PatchProxy.isSupport(SharedPrefsProvider::class.java)) {
      val proxy = PatchProxy.applyTwoRefs(name, mode, this, SharedPrefsProvider::class.java, "2")
      if (proxy != PatchProxyResult::class.java) {
        return proxy as SharedPreferences
      }
    }
    // With no patch result, the application context's default preferences are returned.
    return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext())
  }

  override fun getPrefKeys(sharedPreferences: SharedPreferences): List<String> {
    val patchProxy = PatchProxy.applyOneRefs(sharedPreferences, this, SharedPrefsProvider::class.java, "1")
    if (patchProxy != PatchProxyResult::class.java) {
      return patchProxy as List<String>
    }
    // MMKV keys come from allKeys(), which may be null, and then an empty list is returned. Other
    // implementations list the keys of getAll().
    if (sharedPreferences is MMKV) {
      return sharedPreferences.allKeys()?.toList() ?: emptyList()
    } else {
      return sharedPreferences.getAll().keys.toList()
    }
  }

}
