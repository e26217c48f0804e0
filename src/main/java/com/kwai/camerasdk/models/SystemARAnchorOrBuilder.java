/*
 * Read access to the repeated float column, shared by the message and its builder.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public abstract interface SystemARAnchorOrBuilder
    extends MessageLiteOrBuilder
{
    	public abstract List<Float> getColumnList();
    
    	public abstract int getColumnCount();
    
    	public abstract float getColumn(int index);
}
