/*
 * Mutable container that pairs a red packet's info with its open records. Both fields stay null
 * until set, and the list is kept by reference.
 */
package app.chat.model;

import com.kwai.imsdk.redpacket.model.KwaiRedPacketInfo;
import com.kwai.imsdk.redpacket.model.KwaiRedPacketOpenRecord;

import java.util.List;

public class RedPacketDetail {
    public KwaiRedPacketInfo info;
    public List<KwaiRedPacketOpenRecord> openRecords;

    public void setInfo(KwaiRedPacketInfo info) {
        this.info = info;
    }

    public void setOpenRecords(List<KwaiRedPacketOpenRecord> openRecords) {
        this.openRecords = openRecords;
    }
}
