/*
 * Carries an account failure's numeric result, with -1 marking errors raised locally, plus extra
 * text that AccountErrorConsumer fills with the response data as JSON.
 */
package com.valtalix.im.message.account.login;

public class AccountException extends Exception {
    public static final long LOCAL_EXCEPTION = -1;
    public String extra = "";
    public long result;

    public AccountException(String msg) {
        this(LOCAL_EXCEPTION, msg);
    }

    public AccountException(long result, String msg) {
        super(msg);
        this.result = result;
    }

    public AccountException(long result, String msg, String extra) {
        super(msg);
        this.result = result;
        this.extra = extra;
    }

}
