/*
 * Serializable data holder for a user's sent red-packet history: total amount and quantity plus a
 * list of SentRecord entries. SentRecord has only the implicit no-arg constructor, so its public
 * fields are filled by its setters or by direct assignment. Every accessor on both classes just
 * reads or writes a field, with no validation or copying.
 */
package com.kwai.imsdk.redpacket.model;

import java.io.Serializable;
import java.util.List;

public class KwaiRedPacketSentHistory implements Serializable {

  /**
   * Pinned so Java serialization keeps accepting stored instances while the field layout stays
   * compatible.
   */
  public static final long serialVersionUID = 4274080857058141264L;
  public long mSentTotalAmount;
  public long mSentTotalQuantity;
  /**
   * Null until set; the getter hands out the stored reference, so changes made through it show up
   * in this object.
   */
  public List<SentRecord> mSentRecordList;

  /**
   * Created empty: numeric fields start at 0 and packetId at null until a setter runs.
   */
  public static class SentRecord implements Serializable {
    /**
     * 红包id
     */
    public String packetId;

    /**
     * 红包金额
     */
    public long amount;

    /**
     * 红包状态
     */
    public int status;

    /**
     * 被抢完的时间
     */
    public long grabTime;

    /**
     * 剩余金额
     */
    public long remainAmount;

    /**
     * 发送时间
     */
    public long timestamp;

    /**
     * 总金额
     */
    public long totalAmount;

    /**
     * 总个数
     */
    public int quantity;

    public void setGrabTime(long grabTime) {
      this.grabTime = grabTime;
    }

    public void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
    }

    public void setTotalAmount(long totalAmount) {
      this.totalAmount = totalAmount;
    }

    public void setQuantity(int quantity) {
      this.quantity = quantity;
    }

    public void setRemainAmount(long remainAmount) {
      this.remainAmount = remainAmount;
    }

    public void setPacketId(String packetId) {
      this.packetId = packetId;
    }

    public void setStatus(int status) {
      this.status = status;
    }

    public void setAmount(long amount) {
      this.amount = amount;
    }
  }


  public List<SentRecord> getSentRecordList() {
    return mSentRecordList;
  }

  public long getSentTotalAmount() {
    return mSentTotalAmount;
  }

  public long getSentTotalQuantity() {
    return mSentTotalQuantity;
  }


  public void setSentRecordList(List<SentRecord> sentRecordList) {
    mSentRecordList = sentRecordList;
  }

  public void setSentTotalAmount(long sentTotalAmount) {
    mSentTotalAmount = sentTotalAmount;
  }

  public void setSentTotalQuantity(long sentTotalQuantity) {
    mSentTotalQuantity = sentTotalQuantity;
  }
}
