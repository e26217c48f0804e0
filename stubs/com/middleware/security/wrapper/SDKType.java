package com.middleware.security.wrapper;

/** Stand-in for the security SDK's signing-type marker (an int constant's annotation); only its name is used. */
public @interface SDKType {
}
