package com.velbeno.retrofit.annotations;

import androidx.annotation.NonNull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import retrofit2.Converter;

/**
 * 针对get请求的参数，指定参数的转换类。当URL请求没有走通用转换
 * 需要对单个参数的转换时，例子：
 *
 *
 *    <pre>
 *       Observable<> method(@StringConverterAdapter(value = Encrypt.class) @Query("jsonConfig") HashMap<String, String> jsonConfig);
 *    </pre>
 *
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface StringConverterAdapter {
  /**
   * 传入具体的类
   */
  @NonNull
  Class<? extends Converter> value();
}
