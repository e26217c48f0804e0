package com.kwai.hisense.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.velbeno.plugin.activity.login.SsoResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @After
    public void tearDown() {
        WXEntryActivity.setPayCallback(null);
        WXEntryActivity.LISTENERS.clear();
    }

    @Test
    public void aResponseReachesThePayCallbackAndItsTransactionsListenerOnce() {
        List<BaseResp> paid = new ArrayList<>();
        List<SsoResult> results = new ArrayList<>();
        WXEntryActivity.setPayCallback(paid::add);
        WXEntryActivity.addWechatListener("t1", 0, "login", null,
                (scene, tag, url, result) -> results.add(result));

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.transaction = "t1";
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.errStr = "cancelled";
        WXEntryActivity.broadcast(resp);
        WXEntryActivity.broadcast(resp);

        assertEquals(2, paid.size());
        assertEquals(1, results.size());
        SsoResult result = results.get(0);
        assertTrue(result.cancelled);
        assertFalse(result.success);
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, result.errorCode);
        assertEquals("cancelled", result.errorMessage);
        assertSame(resp, result.response);
    }

    @Test
    public void aRemovedListenerHearsNothing() {
        List<SsoResult> results = new ArrayList<>();
        WXEntryActivity.addWechatListener("t2", 0, "login", null,
                (scene, tag, url, result) -> results.add(result));
        WXEntryActivity.removeWechatListener("t2");
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.transaction = "t2";
        WXEntryActivity.broadcast(resp);
        assertTrue(results.isEmpty());
        assertNull(WXEntryActivity.LISTENERS.get("t2"));
    }

    @Test
    public void aShownMessageWithoutExtraDataFinishes() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        activity.showMessageFromWx(req);
        assertTrue(activity.isFinishing());
    }
}
