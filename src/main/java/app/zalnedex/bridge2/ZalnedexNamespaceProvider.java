package app.zalnedex.bridge2;

/**
 * Always reports "zalnedex", the same value as NamespaceProvider.NAMESPACE.
 */
public class ZalnedexNamespaceProvider implements NamespaceProvider {
    @Override
    public String getNameSpace() {
        return Namespaces.getNamespace(this);
    }
}
