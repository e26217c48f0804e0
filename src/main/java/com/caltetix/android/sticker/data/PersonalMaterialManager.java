/*
 * Singleton cache of personal material stores keyed by type code. getMyMaterial asks the factory
 * once per type and reuses the result, and getMySticker casts the entry for the sticker code.
 */
package com.caltetix.android.sticker.data;

import java.util.HashMap;

public class PersonalMaterialManager {

    public static class PersonalMaterialManagerHolder {
        public static PersonalMaterialManager INSTANCE = new PersonalMaterialManager();
    }

    public HashMap<Integer, IMyMaterial> mPersonalMaterialMap = new HashMap<>();
    public PersonalMaterialFactory mPersonalMaterialFactory = new PersonalMaterialFactory();

    public static PersonalMaterialManager getInstance() {
        return PersonalMaterialManagerHolder.INSTANCE;
    }



    public IMyMaterial getMyMaterial(@PersonalMaterialFactory.PersonalMaterialType int type) {
        // Checks the key rather than the value, so a null from the factory for an unknown code is
        // stored and returned on later calls without asking again.
        if (!mPersonalMaterialMap.containsKey(type)) {
            mPersonalMaterialMap.put(type, mPersonalMaterialFactory.createIMyMaterial(type));
        }
        return mPersonalMaterialMap.get(type);
    }



    public StickerMyManager getMySticker() {
        // The cast holds because the factory maps the sticker code to a StickerMyManager.
        return (StickerMyManager) getMyMaterial(PersonalMaterialFactory.PersonalMaterialType.TYPE_STIKER);
    }
}
