/*
 * Builds SystemARAnchor messages around one wrapped instance: reads delegate to it, and each
 * mutator calls copyOnWrite first, then forwards to the message's own mutator and returns this for
 * chaining.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Collections;
import java.util.List;

public final class SystemARAnchor$Builder extends GeneratedMessageLite.Builder<SystemARAnchor, SystemARAnchor$Builder>
    implements SystemARAnchorOrBuilder
{
    	SystemARAnchor$Builder()
    	{
    		// The wrapped instance starts as the shared default, so writes must go through
    		// copyOnWrite.
    		super(SystemARAnchor.DEFAULT_INSTANCE);
    	}
    
    	public List<Float> getColumnList()
    	{
    		// Wrapped read-only so callers cannot change the list without copyOnWrite.
    		return Collections.unmodifiableList(((SystemARAnchor)instance).getColumnList());
    	}
    
    	public int getColumnCount()
    	{
    		return ((SystemARAnchor)instance).getColumnCount();
    	}
    
    	public float getColumn(int index)
    	{
    		return ((SystemARAnchor)instance).getColumn(index);
    	}
    
    	public SystemARAnchor$Builder setColumn(int index, float value)
    	{
    		// Must come first, so a message already built from this builder, or the default, is
    		// not changed.
    		copyOnWrite();
    		((SystemARAnchor)instance).setColumn(index, value);
    		return this;
    	}
    
    	public SystemARAnchor$Builder addColumn(float value)
    	{
    		copyOnWrite();
    		((SystemARAnchor)instance).addColumn(value);
    		return this;
    	}
    
    	public SystemARAnchor$Builder addAllColumn(Iterable<? extends Float> values)
    	{
    		copyOnWrite();
    		((SystemARAnchor)instance).addAllColumn(values);
    		return this;
    	}
    
    	public SystemARAnchor$Builder clearColumn()
    	{
    		copyOnWrite();
    		((SystemARAnchor)instance).clearColumn();
    		return this;
    	}
}
