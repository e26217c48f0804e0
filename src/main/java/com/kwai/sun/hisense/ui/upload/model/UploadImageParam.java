/*
 * Public-field BaseItem holding a type, a size and a list of token strings.
 */
package com.kwai.sun.hisense.ui.upload.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class UploadImageParam extends BaseItem {
    public String type;
    public int size;
    public ArrayList<String> tokens;
}
