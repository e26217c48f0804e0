package app.provider;

import java.util.Set;

/**
 * Stand-in for the MVP injection library's field-provider contract: how injected fields are read
 * from and written to the objects that provide them. The app's own provider implements it.
 */
public abstract class FieldProvider {

    public abstract <T> T getByType(Object obj, Class<T> type);

    public abstract <T> T getByName(Object obj, String fieldName);

    public abstract <T> void setByName(Object obj, String fieldName, T value);

    public abstract <T> void setByType(Object obj, Class tpe, T value);

    public abstract Set<String> getFieldNames(Object obj);

    public abstract Set<Class> getFieldTypes(Object obj);

    public abstract Set<Object> getObjects(Object obj);

    public abstract <R extends AccessorReference> R getAccessor(Object obj, String annotator, Class rType);
}
