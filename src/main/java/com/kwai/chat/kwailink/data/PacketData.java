/*
 * Carries one request, response or push packet between processes as a Parcelable: the command, the
 * payload bytes, sequence and error fields, fragment positions and tracing strings, plus timing
 * fields that record when the packet was handed over and received on each side. writeToParcel and
 * readFromParcel write and read the fields in one fixed order, so the two must change together.
 * The mark* methods stamp timestamps and payload sizes as the packet moves. Once isMarkDataValid
 * confirms all four timestamps are set, markDataToString turns them into a JSON cost summary. Most
 * methods first offer the call to PatchProxy and return its result when it supplies one.
 */
package com.kwai.chat.kwailink.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.kwai.chat.kwailink.log.KLogKlink;
import com.kwai.chat.kwailink.utils.Utils;
import com.kwai.middleware.azeroth.utils.CommonUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 标准的数据
 *
 */
public class PacketData implements Parcelable, Cloneable {

    public static final String TAG = "PacketData";

    /**
     * 最大数据量，如果传递超出1m的大的数据，请对数据进行分包发送
     */
    public static final int DATA_SIZE_LIMIT = 1 << 20;
    /**
     * Data 1M
     */
    public static final int DATA_LIMIT = 1 << 20;
    /**
     * Byte limit 1 << 20 = 1048576, handed to Utils.writeByteArray and readByteArray for
     * errorData; DATA_LIMIT plays the same role for data, while DATA_SIZE_LIMIT is not referenced
     * in this class.
     */
    public static final int ERROR_DATA_LIMIT = 1 << 20;
    /**
     * 1 << 10 = 1024 bytes, the limit passed to Utils when logParam is written and read.
     */
    public static final int LOG_PARAM_LIMIT = 1 << 10;

    /**
     * Ten seconds in milliseconds; isDispatchTimeout compares the time elapsed since the first
     * dispatch against it.
     */
    public static final long DISPATCH_TIMEOUT = 10 * 1000;

    /**
     * Shared by all instances: every new PacketData takes the next value for id, starting at 1,
     * and the atomic increment keeps ids distinct when packets are built on several threads.
     */
    public static final AtomicInteger UNIQUE_ID = new AtomicInteger(1);
    public String command;
    public byte[] data;
    //推送的消息
    public boolean isPushPacket;
    //序列号
    public long seqNo;
    //错误码
    public int errorCode;
    //错误信息描述
    public String errorMsg;
    //错误数据信息
    public byte[] errorData;
    //包的唯一ID
    public int id = PacketData.UNIQUE_ID.getAndIncrement();
    /**
     * Not written to the parcel, so it does not cross to the other process with the packet.
     */
    public long klinkPushId;
    // 子业务的名称
    public String subBiz;
    //数据包的长度
    public int largeDataLength;
    //当前是第几个分片
    public int fragmentIndex;
    //总共分了多少个片
    public int totalFragments;
    //用户ID
    public String packetHeaderUid;
    //链路透传字段
    public String traceContext;
    //日志参数
    public byte[] logParam;

    //本次请求是否被抽样到
    public boolean pushStatSampled;
    //hash id
    public long hashId;
    /**
     * Timestamps from System.currentTimeMillis set by the mark* methods; -1 means not yet marked,
     * which isMarkDataValid detects by requiring each to be above zero.
     */
    public long sendTimeInMainProc = -1;
    public long sendTimeInSubProc = -1;
    /**
     * Payload length copied from data by markSendDataSize; it stays 0 when data was null at that
     * moment.
     */
    public long sendDataSize = 0;
    public long recvTimeInSubProc = -1;
    public long recvTimeInMainProc = -1;
    public long recvDataSize = 0;
    /**
     * Boxed so that null can mean no dispatch yet; it is set by the first isDispatchTimeout call
     * and not parcelled, so a packet read from a parcel starts with null here.
     */
    public Long firstDispatchTime;
    /**
     * Report switch, 0 or 1 per the setter's comment; it is parcelled, so the other process sees
     * the same value.
     */
    public int enableReport = 0;

    public PacketData() {

    }

    /**
     * Builds an error packet: only errorCode and errorMsg are set, while data and command stay
     * null.
     */
    public PacketData(int errCode, String errorMsg) {

        this.errorCode = errCode;
        this.errorMsg = errorMsg;
    }

    /**
     * Used by CREATOR; the field initializers run first, taking a fresh id from UNIQUE_ID, and
     * then readFromParcel overwrites id with the value the sender wrote.
     */
    private PacketData(Parcel in) {
        readFromParcel(in);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 该方法仅仅是dispatch的时候记录下时间戳，然后和第一次dispatch的时间戳进行对比
     */
    public boolean isDispatchTimeout(long now) {
        // When PatchProxy supplies a result for this call, that result is returned and the logic
        // below is skipped; the other PatchProxy checks in this file follow the same pattern.
        if (PatchProxy.isSupport(PacketData.class)) {
            Object result = PatchProxy.applyOneRefs(now, this, PacketData.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }

        // The first call records now and never reports a timeout; later calls measure from that
        // first time. Example: with a first call at 5000, a call at 14999 gives 9999 and false,
        // and a call at 15000 gives 10000 and true.
        if (firstDispatchTime == null) {
            firstDispatchTime = now;
            return false;
        } else {
            return now - firstDispatchTime >= DISPATCH_TIMEOUT;
        }
    }

    /**
     * 获取当前指令信息
     */
    public String getCommand() {

        return command;
    }

    /**
     * 获取数据详细信息
     */
    public byte[] getData() {

        return data;
    }

    /**
     * 错误码
     */
    public int getErrorCode() {

        return errorCode;
    }

    /**
     * 错误码附带的数据
     */
    public byte[] getErrorData() {

        return errorData;
    }

    public int getLargeDataLength() {
        return largeDataLength;
    }

    public byte[] getLogParam() {
        return logParam;
    }

    /**
     * A packet counts as a fragment whenever totalFragments is positive; fragmentIndex is not
     * checked.
     */
    public boolean isFragment() {

        return totalFragments > 0;
    }

    public String getSubBiz() {
        return subBiz;
    }

    public String getTraceContext() {
        return traceContext;
    }

    public int getFragmentIndex() {

        return fragmentIndex;
    }

    public int getTotalFragments() {

        return totalFragments;
    }

    /**
     * 错误码附带的文字信息描述
     */
    public String getErrorMsg() {

        return errorMsg;
    }

    public int getID() {

        return id;
    }

    public boolean isPushPacket() {

        return isPushPacket;
    }

    public long getKlinkPushId() {
        return klinkPushId;
    }

    /**
     * 获取数据包的序列号
     */
    public long getSeqNo() {

        return seqNo;
    }

    public String getPacketHeaderUid() {
        return packetHeaderUid;
    }

    public boolean isPushStatSampled() {
        return pushStatSampled;
    }

    public long getHashId() {
        return hashId;
    }

    public void setCommand(String command) {

        this.command = command;
    }

    public void setData(byte[] data) {

        this.data = data;
    }

    public void setIsPushPacket(boolean isPushPacket) {

        this.isPushPacket = isPushPacket;
    }

    public void setLargeDataLength(int largeDataLength) {

        this.largeDataLength = largeDataLength;
    }

    public void setSubBiz(String subBiz) {

        this.subBiz = subBiz;
    }

    public void setTraceContext(String traceContext) {
        this.traceContext = traceContext;
    }

    public void setLogParam(byte[] logParam) {

        this.logParam = logParam;
    }

    public void setSeqNo(long seqNo) {

        this.seqNo = seqNo;
    }

    public void setErrorCode(int errorCode) {

        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {

        this.errorMsg = errorMsg;
    }

    public void setErrorData(byte[] errorData) {

        this.errorData = errorData;
    }

    public void setFragmentIndex(int fragmentIndex) {

        this.fragmentIndex = fragmentIndex;
    }

    public void setTotalFragments(int totalFragments) {

        this.totalFragments = totalFragments;
    }

    public void setPacketHeaderUid(String packetHeaderUid) {
        this.packetHeaderUid = packetHeaderUid;
    }

    public void setKlinkPushId(long klinkPushId) {
        this.klinkPushId = klinkPushId;
    }

    public void setPushStatSampled(boolean pushStatSampled) {
        this.pushStatSampled = pushStatSampled;
    }

    public void setHashId(long hashId) {
        this.hashId = hashId;
    }

    // 0： 不上传性能数据
    // 1： 上传性能数据
    public void setEnableReport(int enableReport) {
        if (PatchProxy.isSupport(PacketData.class) && PatchProxy.applyVoidOneRefs(enableReport, this, PacketData.class, "3")) {
            return;
        }

        KLogKlink.d(TAG, "setEnableReport: " + enableReport);
        this.enableReport = enableReport;
    }

    public void markSendTimeInMainProc() {
        if (PatchProxy.applyVoid(null, this, PacketData.class, "5")) {
            return;
        }

        sendTimeInMainProc = System.currentTimeMillis();
    }

    public void markSendTimeInSubProc() {
        if (PatchProxy.applyVoid(null, this, PacketData.class, "6")) {
            return;
        }

        sendTimeInSubProc = System.currentTimeMillis();
    }

    public void markSendDataSize() {
        // Null data leaves the previous size in place (0 by default) rather than resetting it.
        if (null != data) {
            sendDataSize = (long) data.length;
        }
    }

    public void markRecvTimeInSubProc() {
        if (PatchProxy.applyVoid(null, this, PacketData.class, "7")) {
            return;
        }

        recvTimeInSubProc = System.currentTimeMillis();
    }

    public void markRecvTimeInMainProc() {
        if (PatchProxy.applyVoid(null, this, PacketData.class, "8")) {
            return;
        }

        recvTimeInMainProc = System.currentTimeMillis();
    }

    public void markRecvDataSize() {
        if (null != data) {
            recvDataSize = (long) data.length;
        }
    }

    /**
     * Each value is the difference of two timestamps, so it is meaningful only when
     * isMarkDataValid is true; an unmarked -1 enters the difference. Example: sendTimeInMainProc
     * 1000 and sendTimeInSubProc 1004 give send_ipc_cost_ms 4, and recvTimeInSubProc 1100 then
     * gives request_cost_ms 96.
     */
    public String markDataToString() {
        Object result = PatchProxy.apply(null, this, PacketData.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // HashMap keeps no insertion order, so the key order in the JSON is not fixed.
        Map<String, Object> map = new HashMap<>();
        map.put("send_ipc_cost_ms", sendTimeInSubProc - sendTimeInMainProc);
        map.put("send_data_bytes", sendDataSize);
        map.put("recv_ipc_cost_ms", recvTimeInMainProc - recvTimeInSubProc);
        map.put("recv_data_bytes", recvDataSize);
        map.put("request_cost_ms", recvTimeInSubProc - sendTimeInSubProc);
        return CommonUtils.GSON.toJson(map);
    }

    public boolean isMarkDataValid() {
        // True only when all four timestamps were marked; the byte sizes are not checked.
        if (sendTimeInMainProc > 0
                && sendTimeInSubProc > 0
                && recvTimeInSubProc > 0
                && recvTimeInMainProc > 0
        ) {
            return true;
        } else {
            return false;
        }
    }

    public int getEnableReport() {
        Object result = PatchProxy.apply(null, this, PacketData.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        KLogKlink.d(TAG, "getEnableReport: " + enableReport);
        return enableReport;
    }

    public long getSendTimeInMainProc() {
        return sendTimeInMainProc;
    }

    public long getSendTimeInSubProc() {
        return sendTimeInSubProc;
    }

    public long getSendDataSize() {
        return sendDataSize;
    }

    /**
     * Field order here is the wire format that readFromParcel reads back; adding, removing or
     * reordering a field on one side only shifts every later read. Booleans travel as one byte, 1
     * or 0, and klinkPushId and firstDispatchTime are not written.
     */
    @Override
    public void writeToParcel(Parcel out, int flag) {
        if (PatchProxy.isSupport(PacketData.class) && PatchProxy.applyVoidTwoRefs(out, flag, this, PacketData.class, "11")) {
            return;
        }

        Utils.writeByteArray(out, data, DATA_LIMIT);
        out.writeLong(seqNo);
        out.writeString(command);
        out.writeByte((byte) (isPushPacket ? 1 : 0));
        out.writeInt(errorCode);
        out.writeString(errorMsg);
        Utils.writeByteArray(out, errorData, ERROR_DATA_LIMIT);
        out.writeInt(id);

        out.writeString(subBiz);
        out.writeInt(largeDataLength);
        out.writeInt(fragmentIndex);
        out.writeInt(totalFragments);

        out.writeString(packetHeaderUid);

        out.writeString(traceContext);

        Utils.writeByteArray(out, logParam, LOG_PARAM_LIMIT);

        out.writeByte((byte) (pushStatSampled ? 1 : 0));
        out.writeLong(hashId);
        out.writeLong(sendTimeInMainProc);
        out.writeLong(sendTimeInSubProc);
        out.writeLong(sendDataSize);
        out.writeLong(recvTimeInSubProc);
        out.writeLong(recvTimeInMainProc);
        out.writeLong(recvDataSize);
        out.writeInt(enableReport);
    }

    /**
     * Reads in exactly the order writeToParcel writes, so both methods must change together.
     */
    public void readFromParcel(Parcel in) {
        if (PatchProxy.applyVoidOneRefs(in, this, PacketData.class, "10")) {
            return;
        }

        // When Utils.dataSizeValid rejects the parcel against DATA_LIMIT, nothing is read and
        // every field keeps its current value; for a new instance that means the fresh id and -1
        // timestamps.
        if (!Utils.dataSizeValid(in, DATA_LIMIT)) {
            return;
        }
        data = Utils.readByteArray(in, DATA_LIMIT);
        seqNo = in.readLong();
        command = in.readString();
        // Any byte other than 1 reads as false.
        isPushPacket = in.readByte() == 1;
        errorCode = in.readInt();
        errorMsg = in.readString();
        errorData = Utils.readByteArray(in, ERROR_DATA_LIMIT);
        // Replaces the locally assigned id, so the packet keeps the id it had in the writing
        // process.
        id = in.readInt();

        subBiz = in.readString();
        largeDataLength = in.readInt();
        fragmentIndex = in.readInt();
        totalFragments = in.readInt();

        packetHeaderUid = in.readString();

        traceContext = in.readString();

        logParam = Utils.readByteArray(in, LOG_PARAM_LIMIT);

        pushStatSampled = in.readByte() == 1;
        hashId = in.readLong();

        sendTimeInMainProc = in.readLong();
        sendTimeInSubProc = in.readLong();
        sendDataSize = in.readLong();
        recvTimeInSubProc = in.readLong();
        recvTimeInMainProc = in.readLong();
        recvDataSize = in.readLong();
        enableReport = in.readInt();
    }

    /**
     * Shallow copy through Object.clone: the data, errorData and logParam arrays and
     * firstDispatchTime are shared with the original, and id is copied rather than taken from
     * UNIQUE_ID.
     */
    @Override
    public Object clone() {
        Object result = PatchProxy.apply(null, this, PacketData.class, "9");
        if (result != PatchProxyResult.class) {
            return result;
        }

        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {

            // PacketData implements Cloneable, so super.clone does not throw here; null is only
            // the declared fallback.
            return null;
        }
    }

    /**
     * Parcelable factory that rebuilds packets through the private Parcel constructor; a
     * PatchProxy result, when one is given, replaces that construction.
     */
    public static final Creator<PacketData> CREATOR = new Creator<PacketData>() {

        @Override
        public PacketData createFromParcel(Parcel in) {
            Object result = PatchProxy.applyOneRefs(in, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }

            return new PacketData(in);
        }

        @Override
        public PacketData[] newArray(int size) {

            return new PacketData[size];
        }
    };
}
