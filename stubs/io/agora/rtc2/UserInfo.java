/*
 * Stand-in for the Agora RTC engine's user record (io.agora.rtc2.UserInfo), part of an outside native
 * SDK that no registry here serves and that is not rebuilt. The project only receives it.
 */
package io.agora.rtc2;

public class UserInfo {
    public int uid;
    public String userAccount;
}
