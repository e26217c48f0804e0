/*
 * Adapter factory that handles only types whose raw type is Call and returns null for any other
 * type. Its adapter returns the call unchanged and reports the response type taken from Call's
 * type argument, so Call<User> gives User.
 */
package retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

final class DefaultCallAdapterFactory extends CallAdapter.Factory {
  static final CallAdapter.Factory INSTANCE = new DefaultCallAdapterFactory();

  DefaultCallAdapterFactory() {
  }

  @Override
  public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
    if (getRawType(type) != Call.class) {
      return null;
    }
    final Type responseType = Utils.getCallResponseType(type);
    return new CallAdapter<Object, Call<?>>() {
      @Override public Type responseType() {
        return responseType;
      }

      @Override public Call<Object> adapt(Call<Object> call) {
        return call;
      }
    };
  }
}
