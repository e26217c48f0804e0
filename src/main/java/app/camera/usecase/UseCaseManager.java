/*
 * Declares how bound camera UseCase objects are managed: checking whether one is bound, binding
 * several in one call, and unbinding all of them; needs API 21 or newer.
 */
package app.camera.usecase;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.camera.core.UseCase;
import androidx.camera.core.h_2;

@RequiresApi(21)
public interface UseCaseManager extends h_2 {

  /**
   * 判断相机功能是否已经绑定过某个功能
   */
  boolean hasUseCase(@NonNull UseCase useCase);

  /**
   * 绑定功能组
   */
  void bindUseCases(@NonNull UseCase... useCases);

  /**
   * 解绑所有功能
   */
  void unbindAll();
}
