/*
 * Groups the integer result codes of link-level responses as compile-time constants: zero for
 * success and five-digit values for errors. Code compares a received code against these names
 * rather than against raw numbers.
 */
package com.kuaishou.im.nano;

public interface ImResponse {
    /**
     * These are constant int fields of an interface, so Java copies their values into each class
     * that reads them at compile time. A changed number here takes effect only after those classes
     * are rebuilt.
     */
    public interface LinkErrorCode {
        public static final int ANONYMOUSE_ERROR = 10039;
        /**
         * BASIC_MIN and BASIC_MAX are bounds, not codes. Every error code declared here lies
         * between them, from 10001 to 10047, so a check BASIC_MIN <= code <= BASIC_MAX accepts
         * each of them and rejects SUCC.
         */
        public static final int BASIC_MAX = 19999;
        public static final int BASIC_MIN = 10000;
        public static final int BROADCAST_PROXY_INTERNEL_ERROR = 10046;
        public static final int BROADCAST_PROXY_NOT_FIND_TOKEN = 10045;
        public static final int BROADCAST_PROXY_NO_PERRMISSION_KPN = 10043;
        public static final int BROADCAST_PROXY_NO_PERRMISSION_PLATFORM = 10044;
        public static final int BROADCAST_PROXY_TOKEN_ERROR = 10042;
        public static final int BROADCAST_PROXY_TOKEN_TIMEOUT = 10041;
        public static final int CLIENT_LOCALE_NOT_MATCH = 10024;
        public static final int CLIENT_TIMEOUT = 10030;
        public static final int COMPRESS_FAIL = 10034;
        public static final int DECODED_LEN_FAIL = 10009;
        public static final int DECOMPRESS_FAIL = 10035;
        public static final int DECRYPT_FAIL = 10012;
        public static final int EMPTY_PAYLOAD = 10033;
        public static final int ENCRYPT_FAIL = 10011;
        public static final int FORCE_RECONNECT = 10029;
        public static final int INTERNEL_ERROR = 10001;
        public static final int INVALID_ARGUMENT = 10031;
        public static final int INVALID_COMMAND = 10020;
        public static final int INVALID_COMPRESS_TYPE = 10016;
        public static final int INVALID_ENCRYPT_TYPE = 10017;
        public static final int INVALID_FORMAT_TOKEN = 10032;
        public static final int INVALID_INSTANCE_ID = 10023;
        public static final int INVALID_KEY = 10010;
        public static final int INVALID_SID = 10022;
        public static final int INVALID_TAG = 10013;
        public static final int INVALID_TOKEN = 10004;
        /**
         * These four token codes, 10025 to 10028, are separate numbers from INVALID_TOKEN (10004),
         * so matching only on 10004 misses them.
         */
        public static final int INVALID_TOKEN_LOGIN_ON_OTHER_DEVICE = 10028;
        public static final int INVALID_TOKEN_PASSWORD_CHANGED = 10025;
        public static final int INVALID_TOKEN_TOKEN_EXPIRED = 10026;
        public static final int INVALID_TOKEN_TOKEN_VALUE_ERROR = 10027;
        public static final int INVALID_VER = 10014;
        public static final int LINK_PUSH_TOKEN_TIMEOUT = 10040;
        public static final int NOT_REGISTER = 10018;
        public static final int OUT_OF_LIMIT = 10037;
        public static final int OUT_OF_ORDER = 10036;
        public static final int PARSE_PB_FAIL = 10008;
        public static final int PARSE_PB_HDR_FAIL = 10006;
        public static final int PARSE_PB_PLD_FAIL = 10007;
        public static final int PUSH_UNREGISTER_ERROR = 10021;
        public static final int REG_ENCYRPT_WITHOUT_TOKEN = 10005;
        public static final int SERVICE_TIMEOUT = 10003;
        public static final int SERVICE_UNAVAILABLE = 10002;
        /**
         * SUCC is zero, the only value declared outside the BASIC bounds.
         */
        public static final int SUCC = 0;
        public static final int TOO_LARGE_PAYLOAD = 10038;
        public static final int USER_FAKE_ONLINE = 10047;
        public static final int USER_NOT_ONLINE = 10019;
    }
}
