/*
 * Receives nullable Int updates as a LiveData Observer and takes no action on them.
 */
package com.kwai.hisense.live.module.room.rank.ui

import androidx.lifecycle.Observer

class IntegerObserver<T> : Observer<Int?> {

  override fun onChanged(it: Int?) {

  }
}
