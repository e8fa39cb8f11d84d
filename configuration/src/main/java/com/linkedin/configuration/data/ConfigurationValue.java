/*
 * Read-only view of one found property: its path, name, value and source.
 */
package com.linkedin.configuration.data;

public interface ConfigurationValue
{
	String getPath();
	
	String getPropertyName();
	
	Object getPropertyValue();
	
	String getSource();
}
