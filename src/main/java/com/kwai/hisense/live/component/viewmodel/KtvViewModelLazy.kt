package com.kwai.hisense.live.component.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.common.extention.LazyKtvFragmentViewModelsNotNull
import com.kwai.hisense.live.common.extention.LazyKtvViewModelsNotNullOfFragment

/**
 * Room view model lazy for a fragment: the instance the room's player holds wins (as
 * RoomUserCardViewModelInitializer does); else one scoped to this fragment.
 */
inline fun <reified VM : ViewModel> Fragment.lazyKtvFragmentViewModelsNotNull(
    factory: ViewModelProvider.Factory? = null
): Lazy<VM> = lazy { LazyKtvFragmentViewModelsNotNull(factory, this, VM::class.java)() as VM }

/**
 * Room view model lazy shared with the room screen: the instance the room's player holds wins;
 * else one scoped to the activity (requireActivity throws if the fragment is not attached).
 */
inline fun <reified VM : ViewModel> Fragment.lazyKtvViewModelsNotNull(
    factory: ViewModelProvider.Factory? = null
): Lazy<VM> = lazy { LazyKtvViewModelsNotNullOfFragment(factory, this, VM::class.java)() as VM }
