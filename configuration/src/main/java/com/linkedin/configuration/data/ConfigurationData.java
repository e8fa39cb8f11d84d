/*
 * Holds one source label together with its name-to-value configuration map.
 */
package com.linkedin.configuration.data;

import java.util.Collections;
import java.util.Map;

public class ConfigurationData
{
	private final String			_source;
	private final Map<String,Object>	_map;
	
	public ConfigurationData(String source, Map<String,Object> map)
	{
		_source = source;
		// An unmodifiable view, not a copy: later changes to the caller's map still show through.
		_map = Collections.unmodifiableMap(map);
	}
	
	public String getSource()
	{
		return _source;
	}
	
	public Map<String,Object> getConfigurationData()
	{
		return _map;
	}
}
