package com.kwai.camerasdk.models;

import com.google.protobuf.jl;

import java.util.List;

/**
 * Read access shared by the message and its builder, so callers can read either one the same way.
 */
public abstract interface SystemARAnchorOrBuilder
    extends jl
{
    	public abstract List<Float> getColumnList();
    
    	public abstract int getColumnCount();
    
    	public abstract float getColumn(int index);
}
