/*
 * Contract that maps a BaseModel to a non-null AppContext and forks into another Processor2.
 */
package flow;

import com.kwai.kcmp.core.base.BaseModel;

import org.jetbrains.annotations.NotNull;

import app.runtime.AppContext;

public interface Processor2 {

    @NotNull
    AppContext transform(@NotNull BaseModel model);

    @NotNull
    Processor2 fork();
}
