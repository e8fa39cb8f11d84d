package com.linkedin.configuration.data;

import java.util.Collections;
import java.util.List;

import org.xeril.util.data.AbstractDataAccessor;
import org.xeril.util.data.DataAccessor;
import org.xeril.util.data.NullData;

/**
 * Binds a ConfigurationDataSource to one fixed component path, so every getRawData call resolves
 * names against that same path.
 */
public class ConfigurationDataAccessor extends AbstractDataAccessor implements DataAccessor
{
	private final ConfigurationDataSource			_dataSource;
	private final List<HierarchicalNode>			_componentPath;
	
	/**
	 * Creates a DataAccessor for retrieving configuration data from the specified ConfigurationDataSource,
	 * using an empty hierarchical node path.
	 * 
	 * @param dataSource The ConfigurationDataSource used to retrieve the configuration data
	 * 
	 * @see #ConfigurationDataAccessor(List, ConfigurationDataSource)
	 */
	public ConfigurationDataAccessor(ConfigurationDataSource dataSource)
	{
		this(Collections.<HierarchicalNode>emptyList(), dataSource);
	}
	
	/**
	 * Creates a DataAccessor for retrieving configuration data from the specified ConfigurationDataSource.
	 * The accessor will always utilize the given hierarchical node path when looking up properties.
	 * Use this constructor if you need to fully control the hierarchical path used to look for
	 * properties.
	 * 
	 * @param componentPath A hierarchical node path containing the all ancestors leading to the child 
	 * ConfigurationItem the accessor belongs to
	 * @param dataSource The ConfigurationDataSource used to retrieve the configuration data
	 * 
	 * @see #ConfigurationDataAccessor(ConfigurationDataSource)
	 */
	public ConfigurationDataAccessor(List<HierarchicalNode> componentPath, ConfigurationDataSource dataSource)
	{
		// The list is stored as given, not copied.
		_componentPath = componentPath;
		_dataSource = dataSource;
	}
	
    /**
     * Gets the specified data value.
     *
     * @param dataName The name of the data.
     *
     * @return the data value, or NullData.INSTANCE if no value could be found.
     */
    public Object getRawData(String dataName)
    {
        ConfigurationValue configurationValue = _dataSource.getConfigurationValue(_componentPath, dataName);
        
        // NullData.INSTANCE marks that nothing matched; a match whose stored value was null yields
        // that null instead.
        return ((configurationValue != null) ? configurationValue.getPropertyValue() : NullData.INSTANCE);
    }
}
