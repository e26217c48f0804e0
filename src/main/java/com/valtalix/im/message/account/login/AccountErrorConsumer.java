/*
 * Turns an unsuccessful account response into an error: in the Rx chain built by
 * AccountRetrofitConfig it runs on each emitted item and throws, and RxJava delivers that as
 * onError.
 */
package com.valtalix.im.message.account.login;

import android.util.Log;

import com.google.gson.Gson;
import com.kwai.modules.network.retrofit.model.ResponseWrapper;

import io.reactivex.functions.Consumer;

public class AccountErrorConsumer implements Consumer<Object> {
  @Override
  public void accept(Object response) throws Exception {
    boolean isAccountResponse = response instanceof ResponseWrapper;
    if (!isAccountResponse) {
      return;
    }

    ResponseWrapper accountResponse = (ResponseWrapper) response;
    Log.w("AccountException", "accept " + isAccountResponse + " " + response.getClass());
    // Only result 1 passes. A wrapper whose result was missing, which is parsed as 0, also throws;
    // its data goes into extra as JSON, and extra stays empty when data is null.
    if (1 != accountResponse.getResult()) {
      String extra = "";
      if (accountResponse.getData() != null) {
        extra = new Gson().toJson(accountResponse.getData());
      }

      Log.w("AccountException", "extra=" + extra);

      throw new AccountException(accountResponse.getResult(), accountResponse.getErrorMessage(), extra);
    }
  }
}
