/*
 * A response holding a list of suggestion strings, which starts empty rather than null.
 */
package com.kwai.hisense.framework.model.feed;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class SuggestResponse extends BaseItem {
    public List<String> suggestions = new ArrayList<>();

}
