package com.linkedin.configuration.data;

import com.linkedin.configuration.repository.ConfigurationRepository;
import com.linkedin.configuration.repository.ConfigurationRepositoryImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.xeril.log.Log;

/**
 * Lookups try the repositories in the order the ConfigurationData list was given, so earlier
 * sources override later ones.
 */
public class ConfigurationDataSourceImpl implements ConfigurationDataSource
{
	public static final String				MODULE			= ConfigurationDataSourceImpl.class.getName();
	public static final Log					log							= Log.getLog(MODULE);
	
	private final List<ConfigurationRepository> 	_repositories;
	
	/**
	 * A ConfigurationDataSourceImpl instance which merges the values of multiple configuration data maps into
	 * a single configuration data source. The order of retrieving property values is specified by the order
	 * ConfigurationData instances in the list passed in at creation time. 
	 * 
	 * @param configurationDatas a list of configuration data values extracted from a particular source
	 * (e.g. configuration data parsed from a simple configuration file parser)
	 * 
	 * @see ConfigurationData
	 */
	public ConfigurationDataSourceImpl(List<ConfigurationData> configurationDatas)
	{
		List<ConfigurationRepository> repositories = new ArrayList<ConfigurationRepository>(configurationDatas.size());
		for(ConfigurationData configurationData : configurationDatas)
		{
			// Each ConfigurationData becomes its own repository, tagged with its source name.
			ConfigurationRepository repository = new ConfigurationRepositoryImpl(configurationData.getSource());
			
			for(Map.Entry<String, Object> entry : configurationData.getConfigurationData().entrySet())
			{
				// A key the repository rejects is logged and skipped, so one bad entry does not
				// stop the remaining entries from loading.
				try
				{
					repository.setConfigurationValue(entry.getKey(), entry.getValue());
				}
				catch(Exception exc)
				{
					log.error("Failed to register configuration property " + entry.getKey() +
							"=" + String.valueOf(entry.getValue()) + " found in " + configurationData.getSource() +
							" configuration data: " + exc.getMessage());
				}
			}
			
			repositories.add(repository);
		}
		_repositories = Collections.unmodifiableList(repositories);
	}

	/**
	 * Fetches the list of configuration repositories
	 * @return Returns an unmodifiable List of configuration repositories
	 */
	public List<ConfigurationRepository>	getRepositories()
	{
		return _repositories;
	}
	
	/**
	 * Looks for a configuration property that matches a specified property name and
	 * hierarchical node path
	 * 
	 * @param componentPath used to identify ancestor and decendant paths to use for searching
	 * for a configuration property value
	 * @param propertyName name of the propertgy to find the value for
	 * @return The contiguration value found using the property name and component path, or null
	 * if no value could be found
	 */
	public ConfigurationValue getConfigurationValue(List<HierarchicalNode> componentPath, String propertyName)
	{
		// The first repository with any match wins, even when a later repository holds a more
		// specific path match.
		for(ConfigurationRepository repository : _repositories)
		{
			ConfigurationValue value = repository.getConfigurationValue(componentPath, propertyName);
			if(value != null)
			{
				return value;
			}
		}
		
		return null;
	}
	
	public List<ConfigurationValue> getConfigurationValues(List<HierarchicalNode> componentPath, String propertyName)
	{
		List<ConfigurationValue> values = new ArrayList<ConfigurationValue>();
		for(ConfigurationRepository repository : _repositories)
		{
			// Matches from every repository in list order; the same match from two repositories is
			// kept twice, since each repository removes duplicates only from its own results.
			values.addAll(repository.getConfigurationValues(componentPath, propertyName));
		}
		
		return values;
	}}
