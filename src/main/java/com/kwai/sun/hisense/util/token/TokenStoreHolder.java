/*
 * Holds the TokenStore that getInstance returns, built on first class initialization.
 */
package com.kwai.sun.hisense.util.token;

import android.annotation.SuppressLint;

class TokenStoreHolder {
  @SuppressLint("StaticFieldLeak")
  final static TokenStore instance = new TokenStore();
}
