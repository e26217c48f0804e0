/*
 * Writes a MomentEditModel into an Android Parcel and rebuilds it, field by field, through the
 * Parceler IdentityCollection. write and read must keep the same field order: audio path, content,
 * game tag, tag spans, image path, visible scope, the three string lists, duration, from, default
 * users and the two tokens. Nullable lists and the optional scope are written with a -1 marker in
 * place of a size or flag. An object met again in the same parcel is written as its identity key
 * only, and read back as the same instance.
 */
package com.kwai.sun.hisense.ui.moment.model

import android.os.Parcel
import android.os.Parcelable
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.model.userinfo.`User$$Parcelable`
import com.kwai.sun.hisense.ui.editor_mv.publish.display.TagSpanModel
import com.kwai.sun.hisense.ui.editor_mv.publish.display.`TagSpanModel$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps one model. getParcel returns it unchanged, and CREATOR rebuilds a wrapper from a parcel.
 */
class `MomentEditModel$$Parcelable`(val momentEditModel: MomentEditModel) : Parcelable, ParcelWrapper<com.kwai.sun.hisense.ui.moment.model.MomentEditModel> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(momentEditModel, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): MomentEditModel {
        return momentEditModel
    }

    companion object CREATOR : Parcelable.Creator<`MomentEditModel$$Parcelable`> {

        override fun createFromParcel(parcel: Parcel): `MomentEditModel$$Parcelable` {
            return `MomentEditModel$$Parcelable`(read(parcel, IdentityCollection()))
        }

        override fun newArray(size: Int): Array<`MomentEditModel$$Parcelable`?> {
            return arrayOfNulls(size);
        }

        @JvmStatic
        fun write(`object`: com.kwai.sun.hisense.ui.moment.model.MomentEditModel, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // The identity lookup returns -1 for an object not seen yet in this parcel. Otherwise
            // only the existing key is written and none of the fields.
            val hashCode = identity.getKey(`object`);
            if (hashCode != -1) {
                parcel.writeInt(hashCode);
                return;
            } else {
                // The new key is written before the fields, so read can look it up before building
                // anything.
                parcel.writeInt(identity.put(`object`));
            }

            parcel.writeString(`object`!!.mAudioPath);
            parcel.writeString(`object`!!.mContent);
            parcel.writeSerializable(`object`!!.gameTagInfo);
            val tagList: ArrayList<TagSpanModel>? = `object`!!.mTagList;
            // Lists are written as their size followed by the items, or as -1 when null, so read
            // can tell null apart from an empty list.
            if (tagList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(tagList.size);
                for (i in 0 until tagList.size) {
                    `TagSpanModel$$Parcelable`.write(tagList[i], parcel, flags, identity);
                }
            }
            parcel.writeString(`object`!!.mImagePath);
            val visibleScope = `object`!!.visibleScope;
            // The optional Int is written as -1 when null, or as 1 followed by the value.
            if (visibleScope == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(visibleScope)
            }
            val listSize2 = `object`!!.atUserNames?.size;
            if (listSize2 == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(listSize2);
                for (i in 0 until listSize2) {
                    parcel.writeString(`object`!!.atUserNames!![i]);
                }
            }
            val listSize3 = `object`!!.atUserIds?.size;
            if (listSize3 == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(listSize3);
                for (i in 0 until listSize3) {
                    parcel.writeString(`object`!!.atUserIds!![i]);
                }
            }
            val listSize4 = `object`!!.imagePaths?.size;
            if (listSize4 == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(listSize4);
                for (i in 0 until listSize4) {
                    parcel.writeString(`object`!!.imagePaths!![i]);
                }
            }
            // Transient state such as the busy flag, publish time and listeners is not written;
            // only the draft content and the tokens are.
            parcel.writeInt(`object`!!.mAudioDuration);
            parcel.writeString(`object`!!.from);
            val defaultUsers: ArrayList<User>? = `object`!!.mDefaultUser;
            if (defaultUsers == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(defaultUsers.size);
                for (i in 0 until defaultUsers.size) {
                    `User$$Parcelable`.write(defaultUsers[i], parcel, flags, identity);
                }
            }
            parcel.writeString(`object`!!.mImageToken);
            parcel.writeString(`object`!!.mAudioToken);
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): com.kwai.sun.hisense.ui.moment.model.MomentEditModel {

            // The leading int is the identity key from write. A key already known returns the
            // instance built earlier for it.
            val parcelIdentity = parcel.readInt();
            if (identity.containsKey(parcelIdentity)) {
                // A reserved key means its object is still being built, which points to a
                // reference loop, so reading stops.
                if (identity.isReserved(parcelIdentity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
                }
                return identity.get(parcelIdentity) as MomentEditModel;
            }
            // A slot is reserved before the fields are read, so nested reads that meet the same
            // key are detected.
            val reservation = identity.reserve();

            val result = com.kwai.sun.hisense.ui.moment.model.MomentEditModel();

            identity.put(reservation, result);

            // Fields are injected through reflection in exactly the order write used. Any mismatch
            // would shift every later read.
            InjectionUtil.setField(MomentEditModel::class.java, result, "mAudioPath", parcel.readString());
            InjectionUtil.setField(MomentEditModel::class.java, result, "mContent", parcel.readString());
            InjectionUtil.setField(MomentEditModel::class.java, result, "gameTagInfo", parcel.readSerializable() as GameTagInfo?);

            // A negative size gives a null list. For example, size 2 reads two TagSpanModel
            // entries, since the loop runs from 2 down to 1.
            val listSize = parcel.readInt();
            var list = if (listSize < 0) null else ArrayList<com.kwai.sun.hisense.ui.editor_mv.publish.display.TagSpanModel>(listSize);
            for (i in listSize downTo 1) {
                list!!.add(`TagSpanModel$$Parcelable`.read(parcel, identity));
            }
            InjectionUtil.setField(MomentEditModel::class.java, result, "mTagList", list);
            InjectionUtil.setField(MomentEditModel::class.java, result, "mImagePath", parcel.readString());

            // The first int is the marker: below zero means null; otherwise a second int carries
            // the value. This mirrors the write side.
            var visibleScope: Int? = if (parcel.readInt() < 0) null else parcel.readInt();
            InjectionUtil.setField(MomentEditModel::class.java, result, "visibleScope", visibleScope);

            val listSize2 = parcel.readInt();
            var list2 = if (listSize2 < 0) null else ArrayList<String?>(listSize2);
            if (list2 != null) {
                for (i in listSize2 downTo 1) {
                    list2.add(parcel.readString());
                }
            }
            InjectionUtil.setField(MomentEditModel::class.java, result, "atUserNames", list2);
            val listSize3 = parcel.readInt();
            var list3 = if (listSize3 < 0) null else ArrayList<String?>(listSize3);
            if (list3 != null) {
                for (i in listSize3 downTo 1) {
                    list3.add(parcel.readString());
                }
            }
            InjectionUtil.setField(MomentEditModel::class.java, result, "atUserIds", list3);
            val listSize4 = parcel.readInt();
            var list4 = if (listSize4 < 0) null else ArrayList<String?>(listSize4);
            if (list4 != null) {
                for (i in listSize4 downTo 1) {
                    list4.add(parcel.readString());
                }
            }
            InjectionUtil.setField(MomentEditModel::class.java, result, "imagePaths", list4);
            InjectionUtil.setField(MomentEditModel::class.java, result, "mAudioDuration", parcel.readInt());
            InjectionUtil.setField(MomentEditModel::class.java, result, "from", parcel.readString());

            // Default users are read through User$$Parcelable with the same identity collection,
            // so users shared with other objects resolve to one instance.
            val listSize5 = parcel.readInt();
            var list5 = if (listSize5 < 0) null else ArrayList<User>(listSize5);
            if (list5 != null) {
                for (i in listSize5 downTo 1) {
                    list5.add(`User$$Parcelable`.read(parcel, identity));
                }
            }
            InjectionUtil.setField(MomentEditModel::class.java, result, "mDefaultUser", list5);
            InjectionUtil.setField(MomentEditModel::class.java, result, "mImageToken", parcel.readString());
            InjectionUtil.setField(MomentEditModel::class.java, result, "mAudioToken", parcel.readString());

            // Registers the finished object under its parcel key, so later references to that key
            // get this instance.
            identity.put(parcelIdentity, result);
            return result;
        }
    }
}
