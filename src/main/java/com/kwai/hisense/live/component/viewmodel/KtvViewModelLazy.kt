package com.kwai.hisense.live.component.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager

/**
 * Room view model lazy for a fragment: the instance the room's player holds wins (as
 * RoomUserCardViewModelInitializer does); else one scoped to this fragment.
 */
inline fun <reified VM : ViewModel> Fragment.lazyKtvFragmentViewModelsNotNull(
    factory: ViewModelProvider.Factory? = null
): Lazy<VM> = lazy {
    IxreNixManager.getInstance().getPlayer()?.findViewModel(VM::class.java)
        ?: (if (factory == null) ViewModelProvider(this) else ViewModelProvider(this, factory)).get(VM::class.java)
}

/**
 * Room view model lazy shared with the room screen: the instance the room's player holds wins;
 * else one scoped to the activity (requireActivity throws if the fragment is not attached).
 */
inline fun <reified VM : ViewModel> Fragment.lazyKtvViewModelsNotNull(
    factory: ViewModelProvider.Factory? = null
): Lazy<VM> = lazy {
    IxreNixManager.getInstance().getPlayer()?.findViewModel(VM::class.java)
        ?: (if (factory == null) ViewModelProvider(requireActivity())
        else ViewModelProvider(requireActivity(), factory)).get(VM::class.java)
}
