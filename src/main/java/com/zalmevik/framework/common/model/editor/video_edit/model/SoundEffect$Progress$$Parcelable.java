/*
 * Moves a SoundEffect.Progress through an Android Parcel using Parceler's runtime types.
 * writeToParcel and the CREATOR each open a fresh IdentityCollection and pass the work to the
 * static write and read methods. Those two methods must walk the ten float fields and the ten
 * Integer-to-Float maps in exactly the same order. Each instance is tagged first with an identity
 * int, so a Progress already seen in the same pass is written as that int alone and read back as
 * the same object. Each map has a size prefix, with -1 meaning null, and every key and every value
 * carries its own null flag.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds one Progress and adapts it both to Android's Parcelable and to Parceler's ParcelWrapper,
 * so getParcel can hand the value back after unparceling.
 */
public class SoundEffect$Progress$$Parcelable
    implements Parcelable, ParcelWrapper<SoundEffect.Progress>
{

    /**
     * The wrapped value: writeToParcel serializes it and getParcel returns it. Nothing here copies
     * it.
     */
    public SoundEffect.Progress progress;

    /**
     * Android finds this field by its name when it recreates the wrapper from a Parcel, so the
     * name and the static final modifiers must stay as they are.
     */
    public static final Parcelable.Creator<SoundEffect$Progress$$Parcelable> CREATOR = new Creator<SoundEffect$Progress$$Parcelable>() {


        @Override
        public SoundEffect$Progress$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection for each top-level read limits back-references to this one
            // parcel, matching the fresh collection that writeToParcel uses when writing.
            return new SoundEffect$Progress$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SoundEffect$Progress$$Parcelable[] newArray(int size) {
            // Only allocates the array that the Parcelable.Creator contract asks for. The caller
            // fills its elements.
            return new SoundEffect$Progress$$Parcelable[size] ;
        }
    }
    ;

    public SoundEffect$Progress$$Parcelable(SoundEffect.Progress progress) {
        this.progress = progress;
    }

    @Override
    public int describeContents() {
        // Zero marks the content as holding no file descriptors, which fits because only ints and
        // floats are written.
        return  0 ;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Opens a new identity scope for this write, mirroring createFromParcel, so the identity
        // ints written here refer only to objects reached from this call.
        write(progress, parcel, flags, new IdentityCollection());
    }

    /**
     * Each instance is laid out as an identity int and then, on its first sighting only, its
     * fields in a fixed order that read consumes one for one. Reordering, adding or dropping any
     * write here without the same change in read shifts every later value. Taking identityMap as a
     * parameter lets a caller that serializes a larger graph pass one shared collection, so a
     * Progress referenced twice is written once.
     */
    public static void write(SoundEffect.Progress progress, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey yields -1 for an instance not yet in this collection. Any other value means the
        // instance was already written earlier in this pass.
        int identity = identityMap .getKey(progress);
        if (identity != ( -1) ) {
            // Back-reference: only the identity goes out and no fields follow, so read returns the
            // object it cached under that number.
            parcel .writeInt(identity);
        } else {
            // put registers the instance and returns its new identity. That identity is written
            // before the fields so read can tell a first sighting from a back-reference.
            parcel .writeInt(identityMap .put(progress));
            // A null map is written as size -1, which read turns back into null. An empty map
            // writes 0 and comes back as an empty HashMap, not null.
            if (progress .openSpaceProgressMap == null) {
                parcel .writeInt(( -1) );
            } else {
                parcel .writeInt(progress .openSpaceProgressMap.size());
                // Entries are flag-prefixed: a present key writes 1 and then the int, a null key
                // writes -1 alone, and the value follows the same rule with a float. For a map
                // holding only 3 mapped to 0.7, the stream is 1 (the size), 1, 3, 1, 0.7. HashMap
                // iteration order is not fixed, but read rebuilds a map, so the order makes no
                // difference.
                for (Map.Entry<Integer, Float> entry : progress .openSpaceProgressMap.entrySet()) {
                    if (entry .getKey() == null) {
                        parcel .writeInt(( -1) );
                    } else {
                        parcel .writeInt(1);
                        parcel .writeInt(entry .getKey());
                    }
                    if (entry .getValue() == null) {
                        parcel .writeInt(( -1) );
                    } else {
                        parcel .writeInt(1);
                        parcel .writeFloat(entry .getValue());
                    }
                }
            }
            // From here the scalar floats are interleaved with the maps in a set sequence, and
            // read follows exactly this interleaving.
            parcel .writeFloat(progress .sendtrackEqProgress);
            parcel .writeFloat(progress .reverbLengthProgress);
            parcel .writeFloat(progress .equalizerGainProgress);
            parcel .writeFloat(progress .roomSizeProgress);
            if (progress .reverbTimeProgressMap == null) {
                parcel .writeInt(( -1) );
            } else {
                parcel .writeInt(progress .reverbTimeProgressMap.size());
                for (Map.Entry<Integer, Float> entry : progress .reverbTimeProgressMap.entrySet()) {
                    if (entry .getKey() == null) {
                        parcel .writeInt(( -1) );
                    } else {
                        parcel .writeInt(1);
                        parcel .writeInt(entry .getKey());
                    }
                    if (entry .getValue() == null) {
                        parcel .writeInt(( -1) );
                    } else {
                        parcel .writeInt(1);
                        parcel .writeFloat(entry .getValue());
                    }
                }
            }
            if (progress .sendtrackEqProgressMap == null) {
                parcel .writeInt(( -1) );
            } else {
                parcel .writeInt(progress .sendtrackEqProgressMap.size());
                for (Map.Entry<Integer, Float> entry : progress .sendtrackEqProgressMap.entrySet()) {
                    if (entry .getKey() == null) {
                        parcel .writeInt(( -1) );
                    } else {
                        parcel .writeInt(1);
                        parcel .writeInt(entry .getKey());
                    }
                    if (entry .getValue() == null) {
                        parcel .writeInt(( -1) );
                    } else {
                        parcel .writeInt(1);
                        parcel .writeFloat(entry .getValue());
                    }
                }
            }
            parcel .writeFloat(progress .reverbTimeProgress);
            // This map and every map after it use the same size-and-flag layout as the first one;
            // only the source field changes.
            if (progress .taillevelProgressMap == null) {
                parcel .writeInt(( -1) );
            } else {
                parcel .writeInt(progress .taillevelProgressMap.size());
                for (Map.Entry<Integer, Float> entry : progress .taillevelProgressMap.entrySet()) {
                    if (entry .getKey() == null) {
                        parcel .writeInt(( -1) );
                    } else {
                        parcel .writeInt(1);
                        parcel .writeInt(entry .getKey());
                    }
                    if (entry .getValue() == null) {
                        parcel .writeInt(( -1) );
                    } else {
                        parcel .writeInt(1);
                        parcel .writeFloat(entry .getValue());
                    }
                }
            }
            parcel .writeFloat(progress .openSpaceProgress);
            if (progress .equalizerGainProgressMap == null) {
                parcel .writeInt(( -1) );
            } else {
                parcel .writeInt(progress .equalizerGainProgressMap.size());
                for (Map.Entry<Integer, Float> entry : progress .equalizerGainProgressMap.entrySet()) {
                    if (entry .getKey() == null) {
                        parcel .writeInt(( -1) );
                    } else {
                        parcel .writeInt(1);
                        parcel .writeInt(entry .getKey());
                    }
                    if (entry .getValue() == null) {
                        parcel .writeInt(( -1) );
                    } else {
                        parcel .writeInt(1);
                        parcel .writeFloat(entry .getValue());
                    }
                }
            }
            parcel .writeFloat(progress .sendtrackGainProgress);
            parcel .writeFloat(progress .reverbSpaceProgress);
            if (progress .roomSizeProgressMap == null) {
                parcel .writeInt(( -1) );
            } else {
                parcel .writeInt(progress .roomSizeProgressMap.size());
                for (Map.Entry<Integer, Float> entry : progress .roomSizeProgressMap.entrySet()) {
                    if (entry .getKey() == null) {
                        parcel .writeInt(( -1) );
                    } else {
                        parcel .writeInt(1);
                        parcel .writeInt(entry .getKey());
                    }
                    if (entry .getValue() == null) {
                        parcel .writeInt(( -1) );
                    } else {
                        parcel .writeInt(1);
                        parcel .writeFloat(entry .getValue());
                    }
                }
            }
            if (progress .earlyLevelProgressMap == null) {
                parcel .writeInt(( -1) );
            } else {
                parcel .writeInt(progress .earlyLevelProgressMap.size());
                for (Map.Entry<Integer, Float> entry : progress .earlyLevelProgressMap.entrySet()) {
                    if (entry .getKey() == null) {
                        parcel .writeInt(( -1) );
                    } else {
                        parcel .writeInt(1);
                        parcel .writeInt(entry .getKey());
                    }
                    if (entry .getValue() == null) {
                        parcel .writeInt(( -1) );
                    } else {
                        parcel .writeInt(1);
                        parcel .writeFloat(entry .getValue());
                    }
                }
            }
            if (progress .reverbLengthProgressMap == null) {
                parcel .writeInt(( -1) );
            } else {
                parcel .writeInt(progress .reverbLengthProgressMap.size());
                for (Map.Entry<Integer, Float> entry : progress .reverbLengthProgressMap.entrySet()) {
                    if (entry .getKey() == null) {
                        parcel .writeInt(( -1) );
                    } else {
                        parcel .writeInt(1);
                        parcel .writeInt(entry .getKey());
                    }
                    if (entry .getValue() == null) {
                        parcel .writeInt(( -1) );
                    } else {
                        parcel .writeInt(1);
                        parcel .writeFloat(entry .getValue());
                    }
                }
            }
            parcel .writeFloat(progress .earlyLevelProgress);
            parcel .writeFloat(progress .taillevelProgress);
            if (progress .sendtrackGainProgressMap == null) {
                parcel .writeInt(( -1) );
            } else {
                parcel .writeInt(progress .sendtrackGainProgressMap.size());
                for (Map.Entry<Integer, Float> entry : progress .sendtrackGainProgressMap.entrySet()) {
                    if (entry .getKey() == null) {
                        parcel .writeInt(( -1) );
                    } else {
                        parcel .writeInt(1);
                        parcel .writeInt(entry .getKey());
                    }
                    if (entry .getValue() == null) {
                        parcel .writeInt(( -1) );
                    } else {
                        parcel .writeInt(1);
                        parcel .writeFloat(entry .getValue());
                    }
                }
            }
            if (progress .reverbSpaceProgressMap == null) {
                parcel .writeInt(( -1) );
            } else {
                parcel .writeInt(progress .reverbSpaceProgressMap.size());
                for (Map.Entry<Integer, Float> entry : progress .reverbSpaceProgressMap.entrySet()) {
                    if (entry .getKey() == null) {
                        parcel .writeInt(( -1) );
                    } else {
                        parcel .writeInt(1);
                        parcel .writeInt(entry .getKey());
                    }
                    if (entry .getValue() == null) {
                        parcel .writeInt(( -1) );
                    } else {
                        parcel .writeInt(1);
                        parcel .writeFloat(entry .getValue());
                    }
                }
            }
        }
    }

    /**
     * Reverses write. It reads the identity first and either returns an object already built in
     * this pass or builds a new Progress, reading each field in write's order. The new instance
     * goes into identityMap under a reserved slot before any field is read, and at the end it is
     * also stored under the identity taken from the stream.
     */
    public static SoundEffect.Progress read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // An identity already in the collection is a back-reference produced by write's first
        // branch.
        if (identityMap .containsKey(identity)) {
            // An identity that is still reserved refers back to an instance whose build has not
            // finished. The reader reports this as an instance loop by throwing
            // ParcelerRuntimeException instead of returning a half-built object.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((SoundEffect.Progress) identityMap .get(identity));
        }
        // Claims a slot before building and then stores the new Progress in it, so the collection
        // already holds the instance while its fields are read.
        int realIdentity = identityMap .reserve();
        // The constructor gives every float 0.5 and every map an empty HashMap. Each of those
        // values is overwritten below from the stream, and a map is set to null where the size is
        // negative.
        SoundEffect.Progress progress = new SoundEffect.Progress();
        identityMap .put(realIdentity, progress);
        java.util.HashMap<Integer, Float> map1 ;
        // A negative size is write's null marker, and a size of 0 produces an empty map.
        int size1 = parcel .readInt();
        if (size1 < 0) {
            map1 = null;
        } else {
            // initialHashMapCapacity presizes the map from the entry count that was just read.
            map1 = new HashMap<Integer, Float>(MapsUtil.initialHashMapCapacity(size1));
            for (int i = 0; (i < size1 ); i++) {
                // Java evaluates the put arguments left to right, so the reads consume flag, key,
                // flag, value in the order write laid them out. A negative flag skips the int or
                // float that would follow. For example, the stream 1, 3, -1 gives key 3 mapped to
                // null. If a key repeats, the later value wins.
                map1 .put(((parcel .readInt() < 0) ? null : parcel .readInt()), ((parcel .readInt() < 0) ? null : parcel .readFloat()));
            }
        }
        progress .openSpaceProgressMap = map1;
        progress .sendtrackEqProgress = parcel .readFloat();
        progress .reverbLengthProgress = parcel .readFloat();
        progress .equalizerGainProgress = parcel .readFloat();
        progress .roomSizeProgress = parcel .readFloat();
        java.util.HashMap<Integer, Float> map2 ;
        int size2 = parcel .readInt();
        if (size2 < 0) {
            map2 = null;
        } else {
            map2 = new HashMap<Integer, Float>(MapsUtil.initialHashMapCapacity(size2));
            for (int i = 0; (i < size2 ); i++) {
                map2 .put(((parcel .readInt() < 0) ? null : parcel .readInt()), ((parcel .readInt() < 0) ? null : parcel .readFloat()));
            }
        }
        progress .reverbTimeProgressMap = map2;
        java.util.HashMap<Integer, Float> map3 ;
        int size3 = parcel .readInt();
        if (size3 < 0) {
            map3 = null;
        } else {
            map3 = new HashMap<Integer, Float>(MapsUtil.initialHashMapCapacity(size3));
            for (int i = 0; (i < size3 ); i++) {
                map3 .put(((parcel .readInt() < 0) ? null : parcel .readInt()), ((parcel .readInt() < 0) ? null : parcel .readFloat()));
            }
        }
        progress .sendtrackEqProgressMap = map3;
        progress .reverbTimeProgress = parcel .readFloat();
        java.util.HashMap<Integer, Float> map4 ;
        int size4 = parcel .readInt();
        if (size4 < 0) {
            map4 = null;
        } else {
            map4 = new HashMap<Integer, Float>(MapsUtil.initialHashMapCapacity(size4));
            for (int i = 0; (i < size4 ); i++) {
                map4 .put(((parcel .readInt() < 0) ? null : parcel .readInt()), ((parcel .readInt() < 0) ? null : parcel .readFloat()));
            }
        }
        progress .taillevelProgressMap = map4;
        progress .openSpaceProgress = parcel .readFloat();
        java.util.HashMap<Integer, Float> map5 ;
        int size5 = parcel .readInt();
        if (size5 < 0) {
            map5 = null;
        } else {
            map5 = new HashMap<Integer, Float>(MapsUtil.initialHashMapCapacity(size5));
            for (int i = 0; (i < size5 ); i++) {
                map5 .put(((parcel .readInt() < 0) ? null : parcel .readInt()), ((parcel .readInt() < 0) ? null : parcel .readFloat()));
            }
        }
        progress .equalizerGainProgressMap = map5;
        progress .sendtrackGainProgress = parcel .readFloat();
        progress .reverbSpaceProgress = parcel .readFloat();
        java.util.HashMap<Integer, Float> map6 ;
        int size6 = parcel .readInt();
        if (size6 < 0) {
            map6 = null;
        } else {
            map6 = new HashMap<Integer, Float>(MapsUtil.initialHashMapCapacity(size6));
            for (int i = 0; (i < size6 ); i++) {
                map6 .put(((parcel .readInt() < 0) ? null : parcel .readInt()), ((parcel .readInt() < 0) ? null : parcel .readFloat()));
            }
        }
        progress .roomSizeProgressMap = map6;
        java.util.HashMap<Integer, Float> map7 ;
        int size7 = parcel .readInt();
        if (size7 < 0) {
            map7 = null;
        } else {
            map7 = new HashMap<Integer, Float>(MapsUtil.initialHashMapCapacity(size7));
            for (int i = 0; (i < size7 ); i++) {
                map7 .put(((parcel .readInt() < 0) ? null : parcel .readInt()), ((parcel .readInt() < 0) ? null : parcel .readFloat()));
            }
        }
        progress .earlyLevelProgressMap = map7;
        java.util.HashMap<Integer, Float> map8 ;
        int size8 = parcel .readInt();
        if (size8 < 0) {
            map8 = null;
        } else {
            map8 = new HashMap<Integer, Float>(MapsUtil.initialHashMapCapacity(size8));
            for (int i = 0; (i < size8 ); i++) {
                map8 .put(((parcel .readInt() < 0) ? null : parcel .readInt()), ((parcel .readInt() < 0) ? null : parcel .readFloat()));
            }
        }
        progress .reverbLengthProgressMap = map8;
        progress .earlyLevelProgress = parcel .readFloat();
        progress .taillevelProgress = parcel .readFloat();
        java.util.HashMap<Integer, Float> map9 ;
        int size9 = parcel .readInt();
        if (size9 < 0) {
            map9 = null;
        } else {
            map9 = new HashMap<Integer, Float>(MapsUtil.initialHashMapCapacity(size9));
            for (int i = 0; (i < size9 ); i++) {
                map9 .put(((parcel .readInt() < 0) ? null : parcel .readInt()), ((parcel .readInt() < 0) ? null : parcel .readFloat()));
            }
        }
        progress .sendtrackGainProgressMap = map9;
        java.util.HashMap<Integer, Float> map10 ;
        int size10 = parcel .readInt();
        if (size10 < 0) {
            map10 = null;
        } else {
            map10 = new HashMap<Integer, Float>(MapsUtil.initialHashMapCapacity(size10));
            for (int i = 0; (i < size10 ); i++) {
                map10 .put(((parcel .readInt() < 0) ? null : parcel .readInt()), ((parcel .readInt() < 0) ? null : parcel .readFloat()));
            }
        }
        progress .reverbSpaceProgressMap = map10;
        // Also files the instance under the number found in the stream, so later back-references
        // with that number resolve to it.
        identityMap .put(identity, progress);
        return progress;
    }

    @Override
    public SoundEffect.Progress getParcel() {
        // Returns the held reference itself, not a copy.
        return progress;
    }

}
