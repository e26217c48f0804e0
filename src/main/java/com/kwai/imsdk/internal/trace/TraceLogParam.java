package com.kwai.imsdk.internal.trace;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.math.BigInteger;

/**
 * 链路日志的共同字段，具体内容如下格式
 * 协议版本号 byte 1
 * MsgSeq     int  4
 * 标志位     byte 1: 第 7 bit 为 1 表示上行
 * 保留       byte 2
 */
public class TraceLogParam {

    // 长度 8 byte
    public byte[] content = new byte[8];

    public TraceLogParam(int seq, boolean isUp) {
        content[0] = (byte) (0x01);
        content[1] = (byte) (seq >> 24);
        content[2] = (byte) (seq >> 16);
        content[3] = (byte) (seq >> 8);
        content[4] = (byte) (seq & 0xff);
        content[5] = (byte) 0;
        if (isUp) {
            content[5] |= (1 << 7);
        }

        content[6] = (byte) 0;
        content[7] = (byte) 0;
    }

    public byte[] getContent() {
        return content;
    }

    public String getContentString() {
        Object obj = PatchProxy.apply(null, this, TraceLogParam.class, "1");
        if (obj != PatchProxyResult.class) { return (String) obj; }
        return getContentString(content);
    }

    public static String getContentString(byte[] content) {
        Object obj = PatchProxy.applyOneRefs(content, null, TraceLogParam.class, "2");
        if (obj != PatchProxyResult.class) { return (String) obj; }
        String message = "";
        if (content != null) {
            BigInteger bigInteger = new BigInteger(1, content);
            String messageA = String.format(message, bigInteger);
            return messageA.toLowerCase();
        }
        return message;
    }

}
