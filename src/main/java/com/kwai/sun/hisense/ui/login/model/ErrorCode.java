/*
 * Integer server error codes declared in an annotation type, where each field is implicitly
 * public, static and final. This lets callers compare responses against ErrorCode.X; the
 * annotation itself declares no elements.
 */
package com.kwai.sun.hisense.ui.login.model;

public @interface ErrorCode {
    int NOT_LOGIN = 5;

    int ACCOUNT_OFF_ALIVE = 630;

    int ACCOUNT_OFF_EXPIRE = 631;

    //发表评论  已经被删除或者屏蔽, 点踩已经不在列表中了
    int COMMENT_NOT_FIND = 3;

    //购买道具余额不足
    int PURCHASE_LOW = 32;

    // 账号异常
    int ACCOUNT_ABNORMAL = 100110000;
    // 账号异常2
    int ACCOUNT_ABNORMAL2 = 100110033;

    int JOIN_ROOM_CLOSED = 701;

    int SMS_CODE_ERROR = 100110007;

    int NEED_COMPLETE_USER_INFO = 254;

    int KWAI_USER_NOT_EXISTS = 253;

    int NEED_BIND_PHONE = 261;

    int NEED_CAPTCHA = 103;

    int REPEAT_USER_NAME = 255;
    int ILLEGAL_USER_NAME = 256;

    int SEND_GIFT_AUTH_ERROR = 29;

    int LOGIN_FAILED_ACCOUNT_DEVICE_LOCKED = 270;
}
