package app.zalnedex.bridge2;

public final class Namespaces {

    /**
     * Returns "zalnedex" for every provider. The argument is not read.
     */
    public static String getNamespace(NamespaceProvider provider) {
        return "zalnedex";
    }
}
