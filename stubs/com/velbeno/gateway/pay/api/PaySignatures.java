/*
 * Stand-in for the pay SDK's default request signer (not served; billing is not rebuilt): the signer that its
 * requests use, none until the host installs one.
 */
package com.velbeno.gateway.pay.api;

import com.velbeno.retrofit.RetrofitConfig;

public final class PaySignatures {
    public static RetrofitConfig.Params defaultSignature;
}
