/*
 * Serializable data holder for a user's received red-packet history: running totals plus a list of
 * per-packet ReceivedRecord entries. Fields are public, and the getters and setters only read or
 * assign them, with no validation or copying, so a caller holding the list shares it with this
 * object.
 */
package com.kwai.imsdk.redpacket.model;

import java.io.Serializable;
import java.util.List;

public class KwaiRedPacketReceivedHistory implements Serializable {

  /**
   * Pinned so Java serialization keeps accepting stored instances while the field layout stays
   * compatible.
   */
  public static final long serialVersionUID = 2364999073245613790L;
  public long mReceivedTotalAmount;
  public long mLuckiestTimes;

  public long mReceivedTotalQuantity;

  /**
   * Null until setReceivedRecordList runs or the field is assigned directly; the getter returns
   * this same reference.
   */
  public List<ReceivedRecord> mReceivedRecordList;

  public static class ReceivedRecord implements Serializable {
    /**
     * 参与领取的用户id
     */
    public String userId;

    /**
     * 参与领取的用户名
     */
    public String userName;

    /**
     * 领取金额
     */
    public long amount;

    /**
     * 领取时间
     */
    public long receiveTime;

    /**
     * 拼手气的次数
     */
    public int luckiest;

    /**
     * Stores all five values exactly as given; there are no null or range checks.
     */
    public ReceivedRecord(String userId, String userName, long amount, long receiveTime, int luckiest) {
      this.userId = userId;
      this.userName = userName;
      this.amount = amount;
      this.receiveTime = receiveTime;
      this.luckiest = luckiest;
    }
  }

  public long getLuckiestTimes() {
    return mLuckiestTimes;
  }

  public List<ReceivedRecord> getReceivedRecordList() {
    return mReceivedRecordList;
  }

  public long getReceivedTotalAmount() {
    return mReceivedTotalAmount;
  }

  public long getReceivedTotalQuantity() {
    return mReceivedTotalQuantity;
  }

  public void setLuckiestTimes(long luckiestTimes) {
    mLuckiestTimes = luckiestTimes;
  }

  public void setReceivedRecordList(List<ReceivedRecord> receivedRecordList) {
    mReceivedRecordList = receivedRecordList;
  }

  public void setReceivedTotalAmount(long receivedTotalAmount) {
    mReceivedTotalAmount = receivedTotalAmount;
  }

  public void setReceivedTotalQuantity(long receivedTotalQuantity) {
    mReceivedTotalQuantity = receivedTotalQuantity;
  }
}
