package app.live.service;

import androidx.lifecycle.ViewModel;

import app.editor.viewmodel.PresenterViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both lookups may return null. Either accepts any ViewModel class but returns a
 * PresenterViewModel.
 */
public interface RoomViewModelProvider extends RoomEventListener {
	@Nullable
	PresenterViewModel obtainViewModel(@NotNull Class<? extends ViewModel> modelClass);

	@Nullable
	PresenterViewModel findViewModel(@NotNull Class<? extends ViewModel> modelClass);
}
