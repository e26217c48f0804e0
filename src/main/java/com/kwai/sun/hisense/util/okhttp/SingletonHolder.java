/*
 * Holds the one ApiClient, built when this class is first initialised.
 */
package com.kwai.sun.hisense.util.okhttp;

class SingletonHolder {

  static final ApiClient INSTANCE = new ApiClient();

}
