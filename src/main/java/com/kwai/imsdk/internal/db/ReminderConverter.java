/*
 * Persists a KwaiReminder as a string column for greenDAO, writing its JSON text and rebuilding
 * the object from the stored text through the string constructor.
 */
package com.kwai.imsdk.internal.db;

import com.kwai.imsdk.internal.dataobj.KwaiReminder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ReminderConverter implements PropertyConverter<KwaiReminder, String> {

    @Override
    public String convertToDatabaseValue(KwaiReminder value) {
        // As in the other converters, a non-sentinel PatchProxy result is returned in place of the
        // normal conversion.
        Object result = PatchProxy.applyOneRefs(value, this, ReminderConverter.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return value.toJSONString();
    }

    @Override
    public KwaiReminder convertToEntityProperty(String databaseValue) {
        Object result = PatchProxy.applyOneRefs(databaseValue, this, ReminderConverter.class, "1");
        if (result != PatchProxyResult.class) {
            return (KwaiReminder) result;
        }
        return new KwaiReminder(databaseValue);
    }
}
