/*
 * Response item carrying upload token infos, an item id and output keys. FileUploadFunction reads
 * only the first token info, and VideoPublishSuccessConsumer reads the item id and writes it to
 * the state and the draft.
 */
package com.kwai.sun.hisense.ui.upload.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class UploadResponse extends BaseItem {

    private ArrayList<UploadToken> tokenInfos;

    private String itemId;

    private ArrayList<OutputKey> outputs;

    public ArrayList<UploadToken> getTokenInfos() {
        return tokenInfos;
    }

    public void setTokenInfos(ArrayList<UploadToken> tokenInfos) {
        this.tokenInfos = tokenInfos;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public ArrayList<OutputKey> getOutputs() {
        return outputs;
    }

    public void setOutputs(ArrayList<OutputKey> outputs) {
        this.outputs = outputs;
    }
}
