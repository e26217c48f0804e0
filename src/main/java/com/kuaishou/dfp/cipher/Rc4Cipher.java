/*
 * Builds a 256-byte RC4 permutation from the key, then XORs each input byte with the generated
 * keystream and with 42. Both XORs undo themselves, so encrypting and decrypting run the same
 * routine and use the same key.
 */
package com.kuaishou.dfp.cipher;

/**
 * RC4 stream cipher whose output bytes are additionally XORed with 0x2a.
 */
public class Rc4Cipher {
  public Rc4Cipher() {
  }

  public static byte[] rc4Encrypt(byte[] input, byte[] key) {
    // Null input or key yields null. Otherwise the result is a new array the same length as input.
    if (input != null && key != null) {
      return rc4Crypt(input, key);
    } else {
      return null;
    }
  }

  public static byte[] rc4Decrypt(byte[] input, byte[] key) {
    if (input != null && key != null) {
      return rc4Crypt(input, key);
    } else {
      return null;
    }
  }

  public static byte[] rc4Crypt(byte[] input, byte[] key) {
    byte[] state = createKeyState(key);
    byte[] data = new byte[input.length];
    int t = 0;
    int u = 0;

    // The state is rebuilt on every call, so no keystream carries over between calls. If the key
    // was empty, the state is null, the loop never runs, and the result stays all zeros.
    for(int count = 0; count < input.length && state != null; ++count) {
      t = (t + 1) & 255;
      u = (u + (state[t] & 255)) & 255;
      byte temp = state[t];
      state[t] = state[u];
      state[u] = temp;
      int k = ((state[t] & 255) + (state[u] & 255)) & 255;
      data[count] = (byte)(input[count] ^ state[k]);
      data[count] ^= 42;
    }

    return data;
  }

  public static byte[] createKeyState(byte[] key) {
    byte[] state = new byte[256];

    for(int count = 0; count < 256; ++count) {
      state[count] = (byte)count;
    }

    int u;
    byte temp;
    if (key != null && key.length != 0) {
      int t = u = 0;

      // index1 cycles through the key for all 256 swaps. For example, a 3-byte key is read at
      // positions 0, 1, 2, 0, 1 and so on.
      for(int index1 = 0; t < 256; ++t) {
        u = (u + (key[index1] & 255) + (state[t] & 255)) & 255;
        temp = state[t];
        state[t] = state[u];
        state[u] = temp;
        ++index1;
        index1 %= key.length;
      }

      return state;
    } else {
      return null;
    }
  }
}
