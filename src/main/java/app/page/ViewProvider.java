/*
 * Exposes a non-null DeclarativeBaseView whose two type arguments are left open.
 */
package app.page;

import com.kwai.kcmp.core.base.DeclarativeBaseView;

import org.jetbrains.annotations.NotNull;

public interface ViewProvider {

    @NotNull
    DeclarativeBaseView<?, ?> getView();
}
