/*
 * Lookup contract for configuration values keyed by a property name and a hierarchical node path.
 */
package com.linkedin.configuration.data;

import java.util.List;

public interface ConfigurationDataSource
{
	ConfigurationValue getConfigurationValue(List<HierarchicalNode> componentPath, String propertyName);
	
	List<ConfigurationValue> getConfigurationValues(List<HierarchicalNode> componentPath, String propertyName);
}
