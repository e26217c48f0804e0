/*
 * Abstract listener that receives message changes as a reason code and a possibly null message
 * list. It also carries a filter rule fixed at construction. The no-argument constructor keeps the
 * default VISIBLE rule, and getRule exposes the rule to whatever dispatches the changes.
 */
package com.kwai.imsdk;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.kwai.imsdk.msg.KwaiMsg;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public abstract class OnKwaiMessageChangeListener{

    public OnKwaiMessageChangeListener() {

    }

    public OnKwaiMessageChangeListener(int rule) {
        mRule = rule;
    }

    public abstract void onKwaiMessageChanged(int reason, @Nullable List<KwaiMsg> messages);

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FilterRule.VISIBLE, FilterRule.ALL})
    public @interface FilterRule {
        int VISIBLE = 0; //过滤invisiblemsg
        int ALL = 1; //不过滤invisiblemsg
    }

    /**
     * The source-retention IntDef limits this field to VISIBLE or ALL only at lint time, so the
     * int constructor will accept any value.
     */
    private @OnKwaiMessageChangeListener.FilterRule
    int mRule = FilterRule.VISIBLE;

    public @OnKwaiMessageChangeListener.FilterRule
    int getRule() {
        return mRule;
    }

}
