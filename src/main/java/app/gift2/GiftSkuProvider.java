package app.gift2;

import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse;

import org.jetbrains.annotations.Nullable;

/**
 * 獲取礼物sku的接口
 */
public interface GiftSkuProvider {

    /**
     * 重新整理sku中的內容
     */
    void refreshSku();

    /**
     * @return sku的佈局資訊
     */
    @Nullable
    NewGiftMarketInfoResponse.SkuInfo getSkuLayoutInfo();

    /**
     * 獲取被選中的sku
     */
    @Nullable
    NewGiftMarketInfoResponse.SkuInfo getDefaultSkuInfo();

    /**
     * 需要顯示sku的個數
     */
    int getSkuCount();

    /**
     * 返回當前顯示的sku名字
     */
    @Nullable
    String getSkuName();
}
