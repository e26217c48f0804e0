/*
 * Stand-in for the IDC router SDK's host entry (com.velbeno.retrofit.idc.models.Host): one host name
 * that a route may use.
 */
package com.velbeno.retrofit.idc.models;

public class Host {
    public String mHost;

    public Host(String host) {
        this.mHost = host;
    }
}
