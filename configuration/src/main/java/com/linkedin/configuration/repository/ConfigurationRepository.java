/*
 * A data source that also takes values by path string and reports its two separator characters.
 */
package com.linkedin.configuration.repository;

import com.linkedin.configuration.data.ConfigurationDataSource;

public interface ConfigurationRepository
			extends ConfigurationDataSource
{
	Object 	setConfigurationValue(String path, Object value);
	
	char	getPathSeparatorCharacter();
	
	char	getPropertyNameSeparatorCharacter();
}
