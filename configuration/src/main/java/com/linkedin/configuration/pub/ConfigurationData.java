package com.linkedin.configuration.pub;

import java.io.Serializable;

/**
 * Configuration content, which may be stored or retrieved from the configuration
 * service.  This class defines information that may be obtained or persisted as
 * part of a configuration operation.
 *
 * <p>Client modules should perform the following steps to initiate a configuration
 * storage operation on a configuration service instance:</p>
 *
 * <ol>
 * <li>Create an instance of the configuration data object, passing the path name along
 * 	 with the content and the content data to persist.</li>
 * <li>Call one of the {@link com.linkedin.configuration.pub.ConfigurationService#storeConfigurationData ConfigurationService.storeConfigurationData}
 *   methods to persist the configuration data.</li>
 * </ol>
 *
 * <p>When retrieving configuration content</p>
 *
 * <ol>
 * <li>Call one of the {@link com.linkedin.configuration.pub.ConfigurationService#getConfigurationData ConfigurationService.getConfigurationData}
 * 	 or {@link com.linkedin.configuration.pub.ConfigurationService#findConfigurationData ConfigurationService.findConfigurationData} methods
 * 	 to locate the configuration document.</li>
 * <li>Retrieve the content data from the ConfigurationData objects in the return value</li>
 * </ol>
 *
 */
public class ConfigurationData implements Serializable
{
	/**
	 * Part of the serialized form. Instances serialized with one layout of these fields can be
	 * read back only while this value and the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Path name of the content.
	 */
	private final String _path;
	
	/**
	 * Content name.  Should be relative to the path.
	 */
	private final String _name;
	
	/**
	 * Configuration content data.
	 */
	private final byte[] _data;
	
	/**
	 * Create a ConfigurationData instance.
	 * 
	 * @param path the path at which to locate the configuration data.
	 * @param name the relative name of the configuration data.
	 * @param data the configuration content data to store.
	 */
	public ConfigurationData(final String path, final String name, final byte[] data) {
		// Values are stored as given, with no null checks. The byte array is kept by reference
		// rather than copied, so later writes by the caller show up in getData.
		_path = path;
		_name = name;
		_data = data;
	}
	
	/**
	 * Return the name of the path at which the configuration data resides.
	 * 
	 * @return the path name of the configuration data.
	 */
	public String getPath() {
		return _path;
	}
	
	/**
	 * Return the name of the content, relative to the path.
	 * 
	 * @return the name of the content.
	 */
	public String getName() {
		return _name;
	}
	
	/**
	 * Return the byte data along with the content.
	 * 
	 * @return the content data.
	 */
	public byte[] getData() {
		// Returns the array held by this instance, so writing into it changes the stored content.
		return _data;
	}
}
