/*
 * Holds the current WealthDetail in a static field that is read and written through the
 * singleton's getter and setter. Because the field is static, every instance shares it, and it
 * stays null until it is set.
 */
package wealth.state;

import com.kwai.sun.hisense.ui.wealth.model.WealthDetail;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WealthStateHolder {

    // 单例
    @NotNull
    public static final WealthStateHolder instance = new WealthStateHolder();

    @Nullable
    public static WealthDetail wealthDetail; // 财富详情

    @Nullable
    public final WealthDetail getWealthDetail() {
        return wealthDetail;
    }

    public final void setWealthDetail(@Nullable WealthDetail wealthDetail) {
        WealthStateHolder.wealthDetail = wealthDetail;
    }
}
