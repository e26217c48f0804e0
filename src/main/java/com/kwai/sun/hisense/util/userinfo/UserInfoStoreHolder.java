/*
 * Holds the UserInfoStore that getInstance returns, built on first class initialization.
 */
package com.kwai.sun.hisense.util.userinfo;

import android.annotation.SuppressLint;

class UserInfoStoreHolder {
  @SuppressLint("StaticFieldLeak")
  final static UserInfoStore instance = new UserInfoStore();
}
