package app.live.service;

import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both lookups may return null. Either returns the room's view model of the class asked for.
 */
public interface RoomViewModelProvider extends RoomEventListener {
	@Nullable
	<T extends ViewModel> T obtainViewModel(@NotNull Class<T> modelClass);

	@Nullable
	<T extends ViewModel> T findViewModel(@NotNull Class<T> modelClass);
}
