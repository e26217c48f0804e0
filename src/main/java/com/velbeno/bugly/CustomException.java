/*
 * Checked exception that carries a message and, optionally, the underlying cause that triggered
 * it.
 */
package com.velbeno.bugly;

public class CustomException extends Exception {
    public CustomException(String message)
    {
        super(message);
    }
    public  CustomException(String message,Throwable cause){
        super(message,cause);
    }

}
