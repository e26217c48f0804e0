// Stand-in for the outside face-recognition middleware's signed local-check payload: the device's
// environment flags and the server's and client's data, hex-encoded with their lengths (a plain value holder).
package com.kwai.middleware.facerecognition.model;

public class BiometricInfo {
    public int version;
    public int timeLength;
    public long timestamp;
    public int envLength;
    public int root;
    public int hook;
    public int malware;
    public int repackaged;
    public int debugging;
    public String bioData;
    public int bioDataLen;
    public String serverSalt;
    public int serverSaltLen;
    public String serverRawData;
    public int serverRawDataLen;
}
