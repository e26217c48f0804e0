/*
 * Callback interface, marked public API through @API, whose onResult receives a non-null
 * SnackBarPopup.
 */
package api;

import androidx.annotation.NonNull;

import app.snackbar.SnackBarPopup;

import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

@API(level = APIAccessLevel.PUBLIC)
public interface PublicCallback {

  void onResult(@NonNull SnackBarPopup popup);
}
