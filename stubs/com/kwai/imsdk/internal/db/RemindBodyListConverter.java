package com.kwai.imsdk.internal.db;

import com.kwai.imsdk.internal.dataobj.KwaiRemindBody;
import com.kwai.imsdk.internal.dataobj.KwaiReminder;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stand-in (part of the in-process IM SDK stand-in): a conversation's reminders as JSON text, in the
 * form KwaiReminder writes and reads (the byte form is RemindBodyListConverterV2).
 */
public class RemindBodyListConverter implements PropertyConverter<List<KwaiRemindBody>, String> {

    @Override
    public String convertToDatabaseValue(List<KwaiRemindBody> value) {
        return value == null ? null : new KwaiReminder(value).toJSONString();
    }

    @Override
    public List<KwaiRemindBody> convertToEntityProperty(String databaseValue) {
        return new KwaiReminder(databaseValue).mRemindBodys;
    }
}
