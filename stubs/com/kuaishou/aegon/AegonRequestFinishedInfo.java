/*
 * Stand-in for the Aegon networking SDK's record of one finished request
 * (com.kuaishou.aegon.AegonRequestFinishedInfo): its URL, protocol, result codes and the time each
 * phase took, in milliseconds. Only the fields the project reads are here.
 */
package com.kuaishou.aegon;

public class AegonRequestFinishedInfo {
    public String url;
    public String protocol;
    public int errCode;
    public int httpCode;
    public long totalCostMs;
    public long connectionCostMs;
    public long bodyRecvCostMs;
    public long dnsCostMs;
    public long waitingCostMs;
    public long tcpCostMs;
    public long sslCostMs;
    public long requestSendCostMs;
    public long redirectCostMs;
    public long headerRecvCostMs;
}
