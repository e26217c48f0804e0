/*
 * Wraps native encryption calls made through EdgeNativeImplBridge.scpInvokeEvent with fixed event
 * numbers. init must succeed before encrypt or decrypt do any work. It runs initNative at most
 * once successfully, guarded by the volatile initialized flag and the static LOCK. initNative,
 * encrypt and decrypt each time their call and report the time and a code through
 * SecUtils.reportEvent under "stee". prepare fires a separate native event.
 */
package com.alipay.alipaysecuritysdk.modules.x;

import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeImplBridge;

import java.util.HashMap;

/**
 * Stee Cipher.
 */
public class SteeCipher implements SteeOperations {

    public volatile boolean initialized;
    public static final Object LOCK = new Object();

    public SteeCipher() {
        this.initialized = false;
    }


    @Override
    public int init()  {
        // Double-checked locking: the volatile read skips the lock once the flag is set, and the
        // second check stops two threads from both running initNative. LOCK is static, so all
        // instances share it.
        if(this.initialized){
            return 0;
        }else{
            synchronized (LOCK){
                if(this.initialized){
                    return 0;
                }
                int ret = this.initNative();
                // A failed init leaves the flag false, so the next init call retries the native
                // step.
                if(ret != 0){
                    return ret;
                }else{
                    this.initialized = true;
                    return ret;
                }
            }
        }

    }

    public final int initNative() {
        long startTs = System.currentTimeMillis();
        int rtv = 0;
        // raw result of the native call, reported as-is
        int result = 0;

        HashMap map;
        try{
            result = (Integer) EdgeNativeImplBridge.scpInvokeEvent(314226050);
            // Codes 2009, 2010 and 2011 count as success and become 0. Any other value is returned
            // unchanged.
            if(result != 2009 && result != 2010 && result != 2011){
                rtv = result;
            }else{
                rtv = 0;
            }
        }catch (EdgeException e){
            rtv = e.getErrorCode();
        }finally {
            map = new HashMap();
            map.put("stee_use_time", String.valueOf(System.currentTimeMillis() - startTs));
            map.put("stee_rtv", String.valueOf(result));
            SecUtils.reportEvent("stee", "crypto_init", map);
        }

        return rtv;
    }

    @Override
    public byte[] encrypt(byte[] data) {
        long startTs = System.currentTimeMillis();
        byte[] encrypted = null;
        int rtv = 0;

        HashMap  map;
        try {
            // Without a successful init no native call is made: rtv becomes 3 and null is
            // returned.
            if(this.initialized) {
                encrypted = (byte[])((byte[])EdgeNativeImplBridge.scpInvokeEvent(-607803491, new Object[]{data}));
            } else {
                rtv = 3;
                SecLog.instance.e("SEC_SDK-ttm", "dynamic encrypt fail: ", new EdgeException(rtv));
            }
        } catch (EdgeException e) {
            rtv = e.getErrorCode();
            if (rtv != 0) {
                SecLog.instance.e("SEC_SDK-ttm", "dynamic encrypt fail: ", new EdgeException(rtv));
            }
        } finally {
            map = new HashMap();
            map.put("stee_use_time", String.valueOf(System.currentTimeMillis() - startTs));
            map.put("stee_rtv", String.valueOf(rtv));
            // data must be non-null, because its length is read on every path. decrypt below
            // follows the same flow and reports as uncopy_dec.
            map.put("stee_data_len", String.valueOf(data.length));
            SecUtils.reportEvent("stee", "uncopy_enc", map);
        }

        return encrypted;
    }

    @Override
    public byte[] decrypt(byte[] data) {
        long startTs = System.currentTimeMillis();
        byte[] decrypted = null;
        int rtv = 0;

        HashMap map;
        try {
            if (this.initialized) {
                decrypted = (byte[]) EdgeNativeImplBridge.scpInvokeEvent(-1791144970, new Object[]{data});
            } else {
                rtv = 3;
                SecLog.instance.e("SEC_SDK-ttm", "Dynamic decrypt fail: ", new EdgeException(rtv));
            }
        } catch (EdgeException e) {
            rtv = e.getErrorCode();
            if (rtv != 0) {
                SecLog.instance.e("SEC_SDK-ttm", "Dynamic decrypt fail: ", new EdgeException(rtv));
            }
        } finally {
            map = new HashMap();
            map.put("stee_use_time", String.valueOf(System.currentTimeMillis() - startTs));
            map.put("stee_rtv", String.valueOf(rtv));
            map.put("stee_data_len", String.valueOf(data.length));
            SecUtils.reportEvent("stee", "uncopy_dec", map);
        }

        return decrypted;
    }

    @Override
    public void prepare(){
        try
        {
            // A failure here is only printed, so callers get no sign that prepare failed.
            EdgeNativeImplBridge.scpInvokeEvent(-1413028800);
        }
        catch (EdgeException e)
        {
            e.printStackTrace();
        }
    }
}
