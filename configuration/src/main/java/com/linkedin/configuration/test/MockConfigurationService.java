package com.linkedin.configuration.test;

import com.linkedin.configuration.pub.ConfigurationData;
import com.linkedin.configuration.pub.ConfigurationService;
import com.linkedin.exceptions.InternalException;

import java.util.HashMap;
import java.util.Map;

import org.xeril.util.version.VersionNumber;

/**
 * Mocking configuration service class used in tests.  Lookups are served from the
 * preloaded maps in {@link Data}; all other operations do nothing.
 */
public class MockConfigurationService implements ConfigurationService
{
	/**
	 * Class containing the CMS location mapping for the save and load hash maps.
	 *
	 */
	public class Data
	{
		/**
		 * Map used to lookup specific items.
		 */
		public Map<String, byte[]> _getData = new HashMap<String, byte[]>();

		/**
		 * The find method dataset.  Indicates the contents of the "search" results in the configuration service.
		 */
		public Map<String, ConfigurationData[]> _findData = new HashMap<String, ConfigurationData[]>();
	}

	/**
	 * Instance of the data structures containing the save and load data.
	 */
	public Data data = new Data();
	
	/**
	 * Return the configuration data from the internal store.  Returns null if the specified content isn't found.
	 */
	@Override
	public byte[] getConfigurationData(final String contentPath) throws InternalException	{
		return data._getData.get(contentPath);
	}

	/**
	 * Find the configuration data in the internal store.  Returns null if the specified content is not found.
	 */
	@Override
	public ConfigurationData[] findConfigurationData(final String contentPath, final String contentName) throws InternalException {
		// The key is the path and name joined by '/'. For example, "/test" and "sub" give
		// "/test/sub", so _findData must be loaded with that exact string.
		return data._findData.get(contentPath + ConfigurationService.SEPARATOR_CHAR + contentName);
	}

	/**
	 * Return the configuration data from the internal store.  Returns null if the specified content isn't found.
	 */
	@Override
	public byte[] getConfigurationData(final String environment, final String serviceName, final VersionNumber versionNumber, final String dataCenter, final String instanceID,
		final String contentName) throws InternalException {

		// Generate the content path
		final String contentPath =
			environment + ConfigurationService.SEPARATOR_CHAR + 
			serviceName + ConfigurationService.SEPARATOR_CHAR + 
			versionNumber + ConfigurationService.SEPARATOR_CHAR + 
			dataCenter + ConfigurationService.SEPARATOR_CHAR +
			instanceID + ConfigurationService.SEPARATOR_CHAR +
			contentName;
		// The key has no leading separator, for example "env/svc/<version>/host/i1/log4j.xml";
		// an unversioned (null) version is written "null".
		return data._getData.get(contentPath);
	}

	/**
	 * Find the configuration data in the internal store.  Returns null if the specified content is not found.
	 */
	@Override
	public ConfigurationData[] findConfigurationData(final String environment, final String serviceName, final VersionNumber versionNumber, final String dataCenter, final String instanceID,
		final String contentName) throws InternalException {

		// Generate the content path, with a leading separator
		final String contentPath =
			ConfigurationService.SEPARATOR_CHAR +
			environment + ConfigurationService.SEPARATOR_CHAR + 
			serviceName + ConfigurationService.SEPARATOR_CHAR + 
			versionNumber + ConfigurationService.SEPARATOR_CHAR + 
			dataCenter + ConfigurationService.SEPARATOR_CHAR +
			instanceID + ConfigurationService.SEPARATOR_CHAR +
			contentName;
		// Unlike the _getData key, this key starts with a separator, so the same location needs
		// different keys in the two maps.
		return data._findData.get(contentPath);
	}

	/**
	 * Always empty, so ConfigurationUtil.deleteContent finds nothing to visit on this mock.
	 */
	@Override
	public String[] list(String contentPath) throws InternalException {
		return new String[0];
	}

	@Override
	public String[] list(String contentPath, String contentName)
			throws InternalException {
		return new String[0];
	}

	/**
	 * Does nothing, so data stored here never appears in later get or find calls. Preload the Data
	 * maps instead.
	 */
	@Override
	public void storeConfigurationData(String contentPath, String contentName,
			byte[] data) throws InternalException {
	}

	/**
	 * Does nothing, so entries in the Data maps survive deletes.
	 */
	@Override
	public void delete(String contentPath, String contentName)
			throws InternalException {
	}

	/**
	 * Always empty, whatever the path parts are.
	 */
	@Override
	public String[] list(String environment, String serviceName,
			VersionNumber versionNumber, String dataCenter, String instanceID)
			throws InternalException {
		return new String[0];
	}

	/**
	 * Does nothing, in the same way as the path-based store.
	 */
	@Override
	public void storeConfigurationData(String environment, String serviceName,
			VersionNumber versionNumber, String dataCenter, String instanceID,
			String contentName, byte[] data) throws InternalException {
	}

	@Override
	public void delete(String environment, String serviceName,
			VersionNumber versionNumber, String dataCenter, String instanceID,
			String contentName) throws InternalException {
	}
}
