/*
 * Holds only a private nested checked exception that hands its message string to Exception; the
 * outer class declares nothing else.
 */
package com.kwai.sun.hisense.util.device;

import java.io.Serializable;

public class DualTelephoneInfo {

    private static class GeminiMethodNotFoundException extends Exception
            implements Serializable {

        private static final long serialVersionUID = -3241033488141442594L;

        public GeminiMethodNotFoundException(String info) {
            super(info);
        }
    }

}
