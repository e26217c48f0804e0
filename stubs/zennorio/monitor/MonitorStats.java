/*
 * Stand-in for the cloud-game SDK's monitor figures (outside code, not served): the fields that
 * ZennoRioMonitor fills for an event, a real-time period or the whole session; the app logs them
 * as JSON.
 */
package zennorio.monitor;

public class MonitorStats {

    // who and where
    public String app;
    public String bizId;
    public String clientInfo;
    public String platform;
    public String sessionId;
    public String sdkSessionId;
    public String sdkVersion;
    public String kwaiVersion;
    public String userId;
    public String userIp;
    public String playServerIp;
    public String packageName;
    public String phoneModel;
    public String networkType;
    public String subNetworkType;
    public String display;
    public String screenOrientation;
    public long providerId;
    public long uploadIndex;

    // status
    public String statusCode = "";
    public String statusMsg = "";
    public int startFailedCode;
    public String startFailedMsg;
    public String inPlayErrorMsg;
    public int connectLostCode;
    public long connectLostCount;
    public long reconnectCount;
    public int queueStatus;

    // times
    public long monitorPeriodStartTime;
    public long monitorPeriodEndTime;
    public long initCloudPlayTime;
    public long queueTime;
    public long startQueueTimeStamp;
    public long completeQueueTimeStamp;
    public long firstScreenTime;
    public long click2ScreenTime;
    public long screenShownTime;
    public long playEndTime;
    public long playTotalTime;
    public long homeTime;

    // frame figures
    public long freshRateAvg;
    public long freshRateMin;
    public long captureAvgTime;
    public long captureMaxTime;
    public long encodeAvgTime;
    public long encodeMaxTime;
    public long endToEndDelayAvg;
    public long endToEndDelayMax;
    public long lossRateAvg;
    public long lossRateMax;
    public long bitRateAvg;
    public long bitRateMax;
    public long decodeAvgTime;
    public long decodeMaxTime;
    public long renderAvgTime;
    public long renderMaxTime;
    public long networkTrafficAvg;
    public long networkTrafficMax;
    public long lossPacketAllCount;
    public long lossPacketExceptionCount;
    public long arxRenderBlockCount;
    public long vrxRenderBlockCount;
    public long displayChangeCount;
    public long displayChange2SuccessDelay;
    public long screenCallBackCount;
}
