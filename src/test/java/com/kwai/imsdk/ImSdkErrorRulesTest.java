package com.kwai.imsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.chat.sdk.signal.ClientUserInfo;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.imsdk.internal.BooleanConsumer;
import com.kwai.imsdk.internal.ErrorCallbackConsumer;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.dbhelper.KwaiDatabaseHelper;
import com.kwai.imsdk.internal.util.KwaiIMDataUtils;
import com.google.protobuf.nano.MessageNano;
import com.kwai.module.component.common.utils.GlobalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * How IM failures reach a caller's callback, and how the IM database is named.
 */
@RunWith(RobolectricTestRunner.class)
public class ImSdkErrorRulesTest {

    private static final class Recorder implements KwaiCallback {
        boolean success;
        int code;
        String message;

        @Override
        public void onSuccess() {
            success = true;
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            code = errorCode;
            message = errorMsg;
        }
    }

    @Test
    public void errorConsumerKeepsSdkCodesAndMapsOtherThrowablesToMinusTwo() throws Exception {
        Recorder sdk = new Recorder();
        new ErrorCallbackConsumer(sdk).accept(new MessageSDKException(1001, "target uid is not current user"));
        assertEquals(1001, sdk.code);
        assertEquals("target uid is not current user", sdk.message);

        Recorder im = new Recorder();
        new ErrorCallbackConsumer(im).accept(new KwaiIMException(1009, "folder id is null"));
        assertEquals(1009, im.code);
        assertEquals("folder id is null", im.message);

        Recorder other = new Recorder();
        new ErrorCallbackConsumer(other).accept(new IllegalStateException("boom"));
        assertEquals(-2, other.code);
        assertEquals("boom", other.message);
    }

    @Test
    public void booleanConsumerTurnsFalseIntoRequestFailed() throws Exception {
        Recorder ok = new Recorder();
        new BooleanConsumer(ok).accept(true);
        assertTrue(ok.success);

        Recorder failed = new Recorder();
        new BooleanConsumer(failed).accept(false);
        assertFalse(failed.success);
        assertEquals(-1, failed.code);
    }

    @Test
    public void resultExceptionTakesThePacketsCodeElseTheLocalCode() {
        PacketData packet = new PacketData();
        packet.setErrorCode(2001);
        packet.setErrorMsg(null);
        KwaiIMException fromPacket = KwaiIMDataUtils.convertResultToException(
                new ImInternalResult<PacketData>(0, packet));
        assertEquals(2001, fromPacket.getErrorCode());
        assertEquals("", fromPacket.getErrorMessage());

        KwaiIMException local = KwaiIMDataUtils.convertResultToException(
                new ImInternalResult<PacketData>(1002).setErrorMsg("no network"));
        assertEquals(1002, local.getErrorCode());
        assertEquals("request failed", local.getErrorMessage());

        assertEquals(1004, KwaiIMDataUtils.convertResultToException(null).getErrorCode());
    }

    @Test
    public void databaseNameCarriesSubBizAndEnvironmentOnlyOffTheMainLineOnline() {
        assertEquals("42imsdk.db", KwaiDatabaseHelper.getDatabaseName(null, "imsdk.db", "42"));
        assertEquals("live_42imsdk.db", KwaiDatabaseHelper.getDatabaseName("live", "imsdk.db", "42"));
        assertEquals("live_imsdk.db", KwaiDatabaseHelper.getDatabaseName("live", "imsdk.db", null));

        ClientUserInfo staging = new ClientUserInfo();
        staging.setEnv(KwaiSignalManager.Enviroment.STAGING_1);
        assertEquals("staging1_", staging.getEnvPrefix());
    }

    @Test
    public void replyPacketChecksLoginFirstAndPassesTheServersErrorThrough() {
        GlobalData.initialize(RuntimeEnvironment.getApplication());
        KwaiSignalManager manager = KwaiSignalManager.getInstance();
        manager.mClientUserInfo = null;
        PacketData valid = new PacketData();
        valid.setData(new byte[0]);
        ImInternalResult<MessageNano> signedOut = AbstractClient.getPacketDataResult(valid, MessageNano.class);
        assertEquals(1000, signedOut.getResultCode());
        assertEquals("user not login", signedOut.getErrorMsg());

        ClientUserInfo user = new ClientUserInfo();
        user.setLogined(true);
        manager.mClientUserInfo = user;
        try {
            PacketData refused = new PacketData();
            refused.setData(new byte[0]);
            refused.setErrorCode(5);
            refused.setErrorMsg("denied");
            ImInternalResult<MessageNano> passed = AbstractClient.getPacketDataResult(refused, MessageNano.class);
            assertEquals(5, passed.getResultCode());
            assertEquals("denied", passed.getErrorMsg());

            ImInternalResult<MessageNano> none = AbstractClient.getPacketDataResult(null, MessageNano.class);
            assertEquals(2001, none.getResultCode());
            assertEquals("no response", none.getErrorMsg());
        } finally {
            manager.mClientUserInfo = null;
        }
    }
}
