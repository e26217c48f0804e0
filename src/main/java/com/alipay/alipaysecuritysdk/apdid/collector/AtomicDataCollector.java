/*
 * Maps integer indexes to device and app facts and returns each one as a string. The static block
 * fills COLLECTOR_MAPS with one AtomicDataType constant for each index from 0 to 21, and each
 * constant's index field holds the same number as its key. collectAtomicData looks the index up
 * and calls that constant's getData. getData reads Build fields, the Context, Settings, the
 * DeviceMetrics and SessionHolder singletons, or SecUtils. Failures become an empty string rather
 * than an exception, both in the lookup and inside the battery and ZENMODE constants.
 */
package com.alipay.alipaysecuritysdk.apdid.collector;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.alipay.alipaysecuritysdk.modules.x.DeviceMetrics;
import com.alipay.alipaysecuritysdk.modules.x.SessionHolder;
import com.alipay.alipaysecuritysdk.modules.x.SecUtils;
import com.alipay.alipaysecuritysdk.modules.x.SecLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 原子数据收集工具
 */
public class AtomicDataCollector {

    /**
     * Keyed by the same numbers stored in each constant's index field. A key with no entry makes
     * collectAtomicData return an empty string rather than fail.
     */
    public static final Map <Integer, DataSource2 > COLLECTOR_MAPS = new HashMap <>();
    static {
        COLLECTOR_MAPS.put( 0, AtomicDataType.PKG );
        COLLECTOR_MAPS.put( 1, AtomicDataType.APP_VERSION );
        COLLECTOR_MAPS.put( 2, AtomicDataType.OS_VERSION );
        COLLECTOR_MAPS.put( 3, AtomicDataType.BOARD );
        COLLECTOR_MAPS.put( 4, AtomicDataType.VERSION_INCREMENTAL );
        COLLECTOR_MAPS.put( 5, AtomicDataType.MODEL );
        COLLECTOR_MAPS.put( 6, AtomicDataType.SDK );
        COLLECTOR_MAPS.put( 7, AtomicDataType.TAGS );
        COLLECTOR_MAPS.put( 8, AtomicDataType.WIFIBSSID );
        COLLECTOR_MAPS.put( 9, AtomicDataType.SYSTEM_BOOT_TIME_LENGTH );
        COLLECTOR_MAPS.put( 10, AtomicDataType.BATTER_STATUS );
        COLLECTOR_MAPS.put( 11, AtomicDataType.BATTER_LEVEL );
        COLLECTOR_MAPS.put( 12, AtomicDataType.USERID );
        COLLECTOR_MAPS.put( 13, AtomicDataType.ICCID );
        COLLECTOR_MAPS.put( 14, AtomicDataType.RAMSIZE );
        COLLECTOR_MAPS.put( 15, AtomicDataType.ROMSIZE );
        COLLECTOR_MAPS.put( 16, AtomicDataType.SDCARDSIEZE );
        COLLECTOR_MAPS.put( 17, AtomicDataType.AIRPLANEMODE );
        COLLECTOR_MAPS.put( 18, AtomicDataType.ZENMODE );
        COLLECTOR_MAPS.put( 19, AtomicDataType.DTXAPP );
        COLLECTOR_MAPS.put( 20, AtomicDataType.DTXINSTALLEDAPP );
        COLLECTOR_MAPS.put( 21, AtomicDataType.DTXUSEDAPP );

    }

    /**
     * Collect the data or value of the atomic params.
     */
    public static String collectAtomicData(Context context, int index ) {
        // A null context returns an empty string before any lookup. The null checks inside the
        // constants therefore only matter to callers that call a constant's getData directly.
        if ( context == null ) {
            return  "";
        }
        try {
            // Example: index 5 maps to MODEL, so the result is Build.MODEL. Index 22 has no entry
            // and yields an empty string.
            DataSource2 dataSource = COLLECTOR_MAPS.get( index );
            if ( dataSource != null ) {
                return dataSource.getData( context );
            }
            return "";
        }  catch ( Throwable e ) {
            // Any Throwable thrown by a getData body, including runtime errors from system calls,
            // is logged and replaced by an empty string.
            SecLog.instance.e( "SEC_SDK-tool","collectAtomicData error");
            return "";
        }
    }


    /**
     * Each constant carries its map index and a short desc code and supplies its own getData body.
     * The abstract redeclaration at the end forces every constant to provide one.
     */
    public enum AtomicDataType implements DataSource2 {

         PKG( 0 , "AA1") {
            @Override
            public String getData(Context context) {
                if ( context == null ) {
                    String sb = "context is null in " + name() +
                            " get data";
                    SecLog.instance.e( "SEC_SDK-tool", sb);
                    return "";
                }
                return context.getPackageName();
            }
        },

         APP_VERSION( 1 ,"AA2") {
            @Override
            public String getData(Context context) {
                if ( context == null ) {
                    String sb = "context is null in " + name() +
                            " get data";
                    SecLog.instance.e( "SEC_SDK-tool", sb);
                    return "";
                }
                // The version text comes from SecUtils.getAppVersion, so its format is whatever
                // that helper returns.
                return SecUtils.getAppVersion(context);
            }
        },

         /**
          * This constant and the other Build-based constants ignore the context, so they still
          * return a value when it is null.
          */
         OS_VERSION( 2 , "AE12") {
            @Override
            public String getData(Context context) {
                return Build.VERSION.RELEASE;
            }
        },

         BOARD( 3, "AE5") {
            @Override
            public String getData(Context context) {
                return Build.BOARD;
            }
        },

         VERSION_INCREMENTAL(  4, "AE8") {
            @Override
            public String getData(Context context) {
                return Build.VERSION.INCREMENTAL;
            }
        },

         MODEL( 5, "AE10") {
            @Override
            public String getData(Context context) {
                return Build.MODEL;
            }
        },

         SDK( 6 , "AE13") {
            @Override
            public String getData(Context context) {
                return Build.VERSION.SDK;
            }
        },

         TAGS( 7, "AE14") {
            @Override
            public String getData(Context context) {
                return Build.TAGS;
            }
        },

         WIFIBSSID( 8, "AL3") {
            @Override
            public String getData(Context context) {
                if ( context == null ) {
                    String sb = "context is null in " + name() +
                            " get data";
                    SecLog.instance.e( "SEC_SDK-tool", sb);
                    return "";
                }
                DeviceMetrics metrics = DeviceMetrics.instance;
                return SecUtils.formatBssid("");
            }
        },

         SYSTEM_BOOT_TIME_LENGTH( 9, "AD33") {
            @Override
            public String getData(Context context) {
                // String.valueOf gives the decimal text of whatever getBootTimeLength returns.
                return String.valueOf(DeviceMetrics.instance.getBootTimeLength());
            }
        },

         BATTER_STATUS( 10,  "AD35") {
            @Override
            public String getData(Context context) {
                if ( context == null ) {
                    String sb = "context is null in " + name() +
                            " get data";
                    SecLog.instance.e( "SEC_SDK-tool", sb);
                    return "";
                }
                // Battery read errors are caught here, so a failure yields an empty string and
                // never reaches collectAtomicData's handler.
                try {
                    return DeviceMetrics.instance.getBatteryStatus(context);
                }catch (Throwable e){
                    SecLog.instance.e("SEC_SDK-tool", "Get battery status failed.");
                }
                return "";
            }
        },

        BATTER_LEVEL(  11,  "AD35") {
            @Override
            public String getData(Context context) {
              try {
                  if ( context == null ) {
                      String sb = "context is null in " + name() +
                              " get data";
                      SecLog.instance.e( "SEC_SDK-tool", sb);
                      return "";
                  }
                  return DeviceMetrics.instance.getBatteryStatus(context);
              }catch (Throwable e){
                  SecLog.instance.e("SEC_SDK-tool", "Get battery level failed.");
              }
              return "";
            }
        },

        USERID(  12,  "AC5") {
            @Override
            public String getData(Context context) {
                // Reads the user id held by the SessionHolder singleton and ignores the context.
                // An unset id becomes an empty string.
                String value = SessionHolder.getInstance().userId;
                if(value == null) {
                    value = "";
                }
                return value;
            }
        },

        ICCID(  13,  "AD9") {
            @Override
            public String getData(Context context) {
                if ( context == null ) {
                    String sb = "context is null in " + name() +
                            " get data";
                    SecLog.instance.e( "SEC_SDK-tool", sb);
                    return "";
                }
                DeviceMetrics metrics = DeviceMetrics.instance;
                return "";
            }
        },

        RAMSIZE(  14,  "AD14") {
            @Override
            public String getData(Context context) {
                // Appending an empty string turns the numeric size into its decimal text. The
                // ROMSIZE and SDCARDSIEZE constants use the same conversion.
                return DeviceMetrics.instance.getRamSize()+"";
            }
        },

        ROMSIZE(  15,  "AD15") {
            @Override
            public String getData(Context context) {
                return DeviceMetrics.instance.getRomSize()+"";
            }
        },

        SDCARDSIEZE(  16,  "AD16") {
            @Override
            public String getData(Context context) {
                return DeviceMetrics.instance.getSdCardSize()+"";
            }
        },

        AIRPLANEMODE(  17,  "AD39") {
            @Override
            public String getData(Context context) {
                return DeviceMetrics.instance.getAirplaneMode(context);
            }
        },

        ZENMODE(  18,  "N/A") {
            @Override
            public String getData(Context context) {
                DeviceMetrics metrics = DeviceMetrics.instance;
                int result;
                try {
                    // Settings.Global needs API 17 or higher, so older releases report 0.
                    if (Build.VERSION.SDK_INT >= 17) {
                        result = Settings.Global.getInt(context.getContentResolver(), "zen_mode");
                    } else {
                        result = 0;
                    }
                } catch (Exception e) {
                    result = 0;
                }
                return String.valueOf(result);
            }
        },

        DTXAPP(  19,  "N/A") {
            @Override
            public String getData(Context context) {
                return "";
            }
        },

        DTXINSTALLEDAPP(  20,  "N/A") {
            @Override
            public String getData(Context context) {
                return "";
            }
        },

        DTXUSEDAPP(  21,  "N/A") {
            @Override
            public String getData(Context context) {
                return "";
            }
        };


        /**
         * Index in collector map.
         */
        public final int index;

        /**
         * desc example: AC12
         */
        public final String desc;

        public String getDesc() {
            return desc;
        }

        public int getIndex() {
            return index;
        }
        @Override
        public String toString() {
            // For MODEL this yields "AtomicDataType{ name= MODEL index= 5 from= AE10}".
            return "AtomicDataType{ " + "name= " + name() +" index= " + getIndex()+ " from= " + getDesc() + "}";
        }

        AtomicDataType(int index, String desc){
            this.index = index;
            this.desc = desc;
        }

        @Override
        public abstract String getData(Context context);
    }

    /**
     * This is the only method collectAtomicData calls, so any implementation of it can be stored
     * as a map value.
     */
    public interface DataSource2 {
        /**
         * get specific data of atomic data.
         */
        String getData(Context context );
    }

}
