package app.gift3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ktv.ResultCallback;

import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GiftPanelCallback {
    boolean isDialogShowing(@Nullable Fragment fragment);

    void showGiftPanel(@Nullable FragmentActivity parentFragment, @NotNull String dialogTag);

    void showSkuPanel(@NotNull FragmentActivity parentFragment, @NotNull String dialogTag);

    void release();

    boolean canRemoveFragment(@Nullable Fragment fragment);

    /**
     * The signature allows a null skus list, so an implementation must handle it.
     */
    boolean tryShowSkus(@Nullable Fragment fragment, int timestamp, @Nullable List<? extends NewGiftMarketInfoResponse.SkuInfo> skus);

    void selectSku(@Nullable Fragment fragment, @NotNull NewGiftMarketInfoResponse.SkuInfo skuInfo);

    void closeFragment(@Nullable Fragment fragment);

    void showFragment(@Nullable FragmentManager manager, @NotNull String tag);

    void removeFragment(@Nullable Fragment fragment);

    void hideFragment(@Nullable Fragment fragment);

    void dismissFragment(@Nullable Fragment fragment);

    void onSkuClicked(@Nullable Fragment sourceFragment, @NotNull NewGiftMarketInfoResponse.SkuInfo skuInfo);

    void addSelectionListener(@NotNull ResultCallback resultCallback);

    void removeSelectionListener(@NotNull ResultCallback resultCallback);

    void reportSendTime(@NotNull String type, long start);

    boolean handleError(@NotNull Throwable e, boolean force);

    @NotNull
    String getSourceTag();

    @Nullable
    String getGiftName();

    long getTimestamp();

    @NotNull
    String getRoomId5();

    int getSceneType();

    /** Whether the host panel shows its gift list in the dark (room) style. */
    boolean isDarkMode(@Nullable Fragment fragment);

    /** Sends a free gift from the host panel. */
    void sendFreeGift(@Nullable Fragment fragment, @NotNull NewGiftMarketInfoResponse.SkuInfo skuInfo);

    /** Called when a red-packet gift is tapped in the host panel. */
    void publishRedBag(@Nullable Fragment fragment);

    /** Tells the host panel that the selected gift changed. */
    void updateRoom(@Nullable Fragment fragment);

    /** Opens the join popup of the companion club from the host panel. */
    void openGiftDialog(@Nullable Fragment fragment);

    @NotNull
    String getRoomOwnerId();

    /**
     * Whether the host panel offers diamond gifts and the diamond balance. The app offers them
     * everywhere (its web pages are told so by isShowDiamond), so hosts need not override this.
     */
    default boolean isDiamondEnabled() {
        return true;
    }
}
