/*
 * Static string helpers with no shared state: URL form encoding and decoding in UTF-8, cutting a
 * string at its first colon, and an MD5 digest as lowercase hex.
 */
package com.kwai.plugin.dva.util;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils2 {

  /**
   * 进行urlEncoder encode,并使用UTF8进行encoder
   */
  public static String urlEncode(String url) throws UnsupportedEncodingException {
    Object proxyResult = PatchProxy.applyOneRefs(url, null, StringUtils2.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // URLEncoder uses form encoding, so a space becomes "+" and ':' becomes "%3A"; for example, "a
    // b:c" gives "a+b%3Ac".
    return URLEncoder.encode(url, "utf8");
  }

  /**
   * 进行urlEncoder decode,并使用UTF8进行decode
   */
  public static String urlDecode(String url) throws UnsupportedEncodingException {
    Object proxyResult = PatchProxy.applyOneRefs(url, null, StringUtils2.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // Reverses urlEncode, turning "+" back into a space. A malformed % escape makes URLDecoder
    // throw IllegalArgumentException.
    return URLDecoder.decode(url, "utf8");
  }

  /**
   * 从 ":" 冒号开始截取字符串（包含冒号）
   */
  public static String substringFromColon(String str) {
    Object proxyResult = PatchProxy.applyOneRefs(str, null, StringUtils2.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    if (str == null || TextUtils.isEmpty(str)) {
      return "";
    }

    // The cut happens at the first colon only, so "a:b:c" gives ":b:c", and a string without a
    // colon gives "".
    int index = str.indexOf(":");

    if (index < 0 || index > str.length()) {
      return "";
    } else {
      return str.substring(index);
    }

  }

  /**
   * md5加密.
   */
  public static String md5(String content) {
    Object proxyResult = PatchProxy.applyOneRefs(content, null, StringUtils2.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // Null and empty input throw IllegalArgumentException instead of being hashed.
    if (content == null || content.length() == 0) {
      throw new IllegalArgumentException("String to encript cannot be null or zero length");
    }
    StringBuffer md5StrBuff = new StringBuffer();
    try {
      MessageDigest digest;
      digest = MessageDigest.getInstance("MD5");
      // getBytes() with no argument uses the platform default charset, so for non-ASCII text the
      // digest depends on that charset.
      digest.update(content.getBytes());
      byte[] dg = digest.digest();
      for (int i = 0; i < dg.length; i++) {
        // Masking with 0xFF turns the signed byte into 0..255. Values under 16 get a leading "0",
        // so every byte prints as two hex digits (0x0a prints as "0a") and the digest is 32
        // lowercase characters.
        if ((0xFF & dg[i]) < 16) {
          md5StrBuff.append("0" + Integer.toHexString((0xFF & dg[i])));
        } else {
          md5StrBuff.append(Integer.toHexString((0xFF & dg[i])));
        }
      }
    } catch (NoSuchAlgorithmException e) {
      // If MD5 is unavailable, the stack trace is printed and the empty buffer is returned as "".
      e.printStackTrace();
    }
    return md5StrBuff.toString();
  }
}
