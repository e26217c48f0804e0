/*
 * Holds the client's address and a list of candidate server addresses, and picks or lists servers
 * from that list. getRightAddr and getRightAddrBy run the same first-match search over ktpServer
 * by carrier code, using the client's isp or a given one, and fall back to the first server.
 * getServerAddrs flattens every server into a string map of ip and port.
 */
package com.kwai.zennorio.sdk.kwaiplay.entityModel;

import com.google.gson.annotations.SerializedName;
import com.kwai.zennorio.sdk.kwaiplay.ISPType;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KwaiPlayKtpData implements Serializable {
    public static final long serialVersionUID = -4889608784972663422L;

    @SerializedName("ktpClient")
    public KwaiPlayKtpAddr ktpClient;
    @SerializedName("ktpServer")
    public List<KwaiPlayKtpAddr> ktpServer;

    /**
     * Requires ktpServer to be non-null and non-empty, because the fallback calls get(0), and
     * ktpClient to be non-null whenever the loop runs.
     */
    public  KwaiPlayKtpAddr getRightAddr() {
        Object patchResult = PatchProxy.apply(null,this,KwaiPlayKtpData.class,"1");
        if (patchResult != PatchProxyResult.class){
            return (KwaiPlayKtpAddr) patchResult;
        }
        KwaiPlayKtpAddr  rightNetAddr = null;
        for (KwaiPlayKtpAddr addr :ktpServer) {
            // For a client isp of 2 and servers with isp 1, 2, 2, this returns the first isp-2
            // entry. With no isp-2 server it returns the first entry, the one with isp 1.
            if (addr.isp ==  ktpClient.isp) {
                rightNetAddr = addr;
                break;
            }
        }
        if (rightNetAddr == null) {
            //兼容服务器暂时第一个
            rightNetAddr = ktpServer.get(0);
        }
        return rightNetAddr;
    }


    public  KwaiPlayKtpAddr getRightAddrBy(@ISPType int specialIsp) {
        // Unlike getRightAddr, this consults the patch hook only when PatchProxy.isSupport reports
        // support for the class.
        if (PatchProxy.isSupport(KwaiPlayKtpData.class)) {
            Object patchResult = PatchProxy.applyOneRefs(specialIsp,this,KwaiPlayKtpData.class,"2");
            if (patchResult != PatchProxyResult.class){
                return (KwaiPlayKtpAddr) patchResult;
            }
        }
        KwaiPlayKtpAddr  rightNetAddr = null;
        for (KwaiPlayKtpAddr addr :ktpServer) {
            // Passing ISPType.UNKNOWN matches only servers whose isp is 0, including entries whose
            // JSON left out isp. With no match, the first server is returned.
            if (addr.isp ==  specialIsp) {
                rightNetAddr = addr;
                break;
            }
        }
        if (rightNetAddr == null) {
            //兼容服务器暂时第一个
            rightNetAddr = ktpServer.get(0);
        }
        return rightNetAddr;
    }

    /**
     * Builds a new list on each call in ktpServer order. port is turned into text with
     * Integer.toString, so 8080 becomes "8080".
     */
    public ArrayList<Map<String, String>> getServerAddrs() {
        Object patchResult = PatchProxy.apply(null,this,KwaiPlayKtpData.class,"3");
        if (patchResult != PatchProxyResult.class){
            return (ArrayList<Map<String, String>>) patchResult;
        }
        ArrayList<Map<String, String>> serverAddrs = new ArrayList<Map<String, String>>();
        for (KwaiPlayKtpAddr addr :ktpServer) {
            Map<String, String> srvAddr = new HashMap<String, String>();
            srvAddr.put("ip", addr.ip);
            srvAddr.put("port", Integer.toString(addr.port));
            serverAddrs.add(srvAddr);
        }
        return serverAddrs;
    }


}
