// Stand-in for the maker's common io helper (outside code, not served): reads the version that a resource URL's
// file name carries after its last '_' (".../face_model_12.zip" -> "12"); "" when the name carries none.
package com.kwai.common.io;

public final class IoUtils {
    private IoUtils() {
    }

    public static String parseVersion(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        int sep = name.lastIndexOf('_');
        if (sep < 0 || sep == name.length() - 1) {
            return "";
        }
        String version = name.substring(sep + 1);
        for (int i = 0; i < version.length(); i++) {
            if (Character.isDigit(version.charAt(i))) {
                return version;
            }
        }
        return "";
    }
}
