/*
 * Final marker type with no fields; the class alone carries the meaning.
 */
package com.zalmevik.feature.api.ktv.event;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public final class PaymentDialogCloseEvent extends BaseItem {
}
