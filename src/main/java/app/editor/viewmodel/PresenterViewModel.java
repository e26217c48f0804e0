/*
 * Exposes the protected onCleared as a public final clearViewModel, which is skipped when
 * PatchProxy.applyVoid returns true.
 */
package app.editor.viewmodel;

import com.kwai.robust.PatchProxy;

import viewmodel.DisposableViewModel;

public class PresenterViewModel extends DisposableViewModel {
    public final void clearViewModel() {
        if (PatchProxy.applyVoid(null, this, PresenterViewModel.class, "1")) {
            return;
        }
        onCleared();
    }
}
