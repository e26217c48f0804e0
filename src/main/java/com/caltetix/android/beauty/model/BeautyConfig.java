/*
 * Describes a beauty configuration as a list of Beauty items, each of which can hold child items
 * and so form a tree. Each item carries value and UI ranges, a clear intensity, a negative-value
 * flag and other settings whose fields line up with the arguments of the BeautifyEntity
 * constructor. BeautyType pairs each beauty category constant with a lowercase string value.
 */
package com.caltetix.android.beauty.model;

import com.zalmevik.framework.common.ui.middleware.model.BModel;

import java.util.List;

public class BeautyConfig {

    public List<Beauty> beauties;

    public List<Beauty> getBeauties() {
        return beauties;
    }

    /**
     * Each constant keeps a separate string value; for example, LIGHT_3D maps to "3dlight", since
     * a Java identifier cannot start with a digit.
     */
    public enum BeautyType {
        BEAUTY("beauty"),
        DEFORM("deform"),
        FACELIFT("facelift"),
        LIGHT_3D("3dlight"),
        ;

        public String value;

        BeautyType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

    /**
     * Declared as a non-static inner class, so every Beauty instance is tied to an enclosing
     * BeautyConfig instance.
     */
    public class Beauty extends BModel {

        public String id;

        /**
         * Nested items of the same type; stays null unless set, and getChild returns this list
         * itself rather than a copy.
         */
        public List<Beauty> child;

        public Range valueRange;

        public Range uiRange;

        public float clearIntensity;

        public boolean hasNegative;

        public List<Integer> modes;

        public String name;

        public int suitable;

        public int showMode;

        public String type;

        public boolean isG2;

        public boolean isG1OrG1seOnly;
        public String image;

        /**
         * mappingId and categoryName start as empty strings, so their getters return "" rather
         * than null until set.
         */
        public String mappingId = "";

        public String categoryName = "";

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<Beauty> getChild() {
            return child;
        }

        public Range getValueRange() {
            return valueRange;
        }

        public void setValueRange(Range valueRange) {
            this.valueRange = valueRange;
        }

        public Range getUiRange() {
            return uiRange;
        }

        public void setUiRange(Range uiRange) {
            this.uiRange = uiRange;
        }

        public float getClearIntensity() {
            return clearIntensity;
        }

        public boolean isHasNegative() {
            return hasNegative;
        }

        public void setHasNegative(boolean hasNegative) {
            this.hasNegative = hasNegative;
        }

        public List<Integer> getModes() {
            return modes;
        }

        public void setModes(List<Integer> modes) {
            this.modes = modes;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSuitable() {
            return suitable;
        }

        public void setSuitable(int suitable) {
            this.suitable = suitable;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isG2() {
            return isG2;
        }

        public void setG2(boolean g2) {
            isG2 = g2;
        }

        public boolean isG1OrG1seOnly() {
            return isG1OrG1seOnly;
        }

        public void setG1OrG1seOnly(boolean g1OrG1seOnly) {
            isG1OrG1seOnly = g1OrG1seOnly;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMappingId() {
            return mappingId;
        }

        public void setMappingId(String mappingId) {
            this.mappingId = mappingId;
        }

        public void setShowMode(int showMode) {
            this.showMode = showMode;
        }
    }

}
