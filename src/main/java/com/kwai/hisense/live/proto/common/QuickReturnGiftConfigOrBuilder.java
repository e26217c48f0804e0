package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view of the config. The Bytes getters return the same skuId and icon values as
 * ByteString rather than String.
 */
public interface QuickReturnGiftConfigOrBuilder extends
        MessageOrBuilder {

    /**
     * <pre>
     * 商品 id
     * </pre>
     *
     * @return The skuId.
     */
    String getSkuId();

    /**
     * <pre>
     * 商品 id
     * </pre>
     *
     * @return The bytes for skuId.
     */
    ByteString
    getSkuIdBytes();

    /**
     * <pre>
     * 快速返场礼物icon
     * </pre>
     *
     * @return The icon.
     */
    String getIcon();

    /**
     * <pre>
     * 快速返场礼物icon
     * </pre>
     *
     * @return The bytes for icon.
     */
    ByteString
    getIconBytes();

    /**
     * <pre>
     * 快速返场礼物按钮
     * </pre>
     *
     * @return The showBtn.
     */
    boolean getShowBtn();
}
