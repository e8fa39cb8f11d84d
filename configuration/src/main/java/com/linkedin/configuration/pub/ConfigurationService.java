package com.linkedin.configuration.pub;

import com.linkedin.exceptions.InternalException;

import org.xeril.util.version.VersionNumber;

/**
 * Provides an abstract service for storing and retrieving configuration data.
 */
public interface ConfigurationService
{
	/**
	 * Path separator character used by the configuration service.
	 */
	public static final char SEPARATOR_CHAR = '/';
	
	/**
	 * Name reserved for the configuration data stanza.
	 */
	public static final String CONFIGURATION_DATA_NAME = "extservices.springconfig";
	
	/**
	 * Name of the logging configuration document.
	 */
	public static final String LOG4J_DATA_NAME = "log4j.xml";
	
	/**
	 * Name of the SLA data definition document.
	 */
	public static final String SLA_DATA_NAME = "sla.xml";
	
	/**
	 * List the configuration data at the indicated configuration service path.
	 * If the list method were called with {@code contentPath = "/test" } and the underlying
	 * disk representation was:
	 * 
	 * <pre>
	 * +cms/
	 *     -test/
	 *         -content1
	 *     -content2
	 * </pre>
	 * 
	 * then the results would include the following values:
	 * 
	 * <pre>
	 * test
	 * content1
	 * content2
	 * </pre>
	 * 
	 * @param contentPath indicate the content path to list.
	 * @return a String array containing the names of the content that can be retrieved.
	 */
	public String[] list(String contentPath) throws InternalException;
	
	/**
	 * List the configuration data at the indicated configuration service path and name.
	 * If the list method were called with {@code contentPath = "/test" and contentName = "content"}, and the underlying
	 * disk representation was:
	 * 
	 * <pre>
	 * +cms/
	 *     -test/
	 *         -content1
	 *         +content2/
	 *     +content3/
	 * </pre>
	 * 
	 * then the results would include the following values:
	 * 
	 * <pre>
	 * content1
	 * content2
	 * </pre>
	 * 
	 * Note that the {@code contentName} parameter only matches against the first part of the content name.
	 * So the values {@code content1} and {@code content2} match the filter, but {@code content3} does not.
	 * 
	 * @param contentPath indicate the content path to list.
	 * @param contentName the prefix name of the content in the path.  Only contents matching this prefix will
	 * 		be listed.  If set to an empty String, all contents in the path are listed.
	 * @return a String array containing the names of the content that can be retrieved.
	 */
	public String[] list(String contentPath, String contentName) throws InternalException;
	
	/**
	 * Retrieve items from the configuration service based on their path and name.
	 * 
	 * @param contentPath indicate the content path to retrieve.
	 * @return the configuration data stored at the path.
	 */
	public byte[] getConfigurationData(String contentPath) throws InternalException;
	
	/**
	 * Find configuration data that matches the indicated path and name filter.  In the following example:
	 * 
	 * <pre>
	 * +cms/
	 *     -test/
	 *         +sub1/
	 *         +sub2/
	 * </pre>
	 * 
	 * if the {@code findConfigurationData} method were called with {@code contentPath = "/test"} and {@code contentName = "sub"},
	 * then the {@code sub1} and {@code sub2} directories would match the filter and would be returned.
	 * 
	 * @param contentPath indicate the content path to list.
	 * @param contentName the prefix name of the content in the path.  Only contents matching this prefix will
	 * 		be listed.  If set to an empty String, all contents in the path are listed.
	 * @return an array of {@code ConfigurationData} objects describing the data matching the filter.
	 */
	public ConfigurationData[] findConfigurationData(String contentPath, String contentName) throws InternalException;

	/**
	 * Store the byte data for the content named contentName under contentPath, where the path
	 * parts are joined by SEPARATOR_CHAR. As with the variant that takes environment, service,
	 * version, data center and instance, this may create the content or replace it. The path, name
	 * and data of a found ConfigurationData match these three arguments. Throws InternalException
	 * for configuration service problems.
	 */
	public void storeConfigurationData(String contentPath, String contentName, byte[] data) throws InternalException;
		
	/**
	 * Delete the content, if any, in the indicated content stanza.  If the path is not empty at the end of this call
	 * (which would occur if the user attempted to delete the entire {@code cms} tree), then there was a problem
	 * accessing the configuration service.
	 * 
	 * @param contentPath the content path along with the content to delete.
	 * @param contentName the name of the content to delete.
	 * @exception InternalException for any internal configuration service problems.
	 */
	public void delete(String contentPath, String contentName) throws InternalException;
	
	/**
	 * List all content names stored under the given path, environment, name, 
	 * version, data center, and instance.
	 * 
	 * @param environment the environment at which the content resides.
	 * @param serviceName the unqualified name of the service.
	 * @param versionNumber the version of the service, or null for unversioned.
	 * @param dataCenter the name of the data center.
	 * @param instanceID the instance of the service.
	 * @return the list of content names under the given specifications.
	 */
	public String[] list(String environment, String serviceName, VersionNumber versionNumber, String dataCenter, String instanceID)
		throws InternalException;

	/**
	 * Find items from the configuration service based on their path, which is defined by an environment, 
	 * a name, a version, a data center and a instance.  return the data corresponding to the content name.
	 * 
	 * @param environment the environment at which the content resides.
	 * @param serviceName the unqualified name of the service.
	 * @param versionNumber the version of the service, or null for unversioned.
	 * @param dataCenter the name of the data center.
	 * @param instanceID the instance of the service.
	 * @param contentName the name of the content for which the data is requested.
	 * @return configuration data for the given content name.
	 */
	public byte[] getConfigurationData(String environment, String serviceName, VersionNumber versionNumber, String dataCenter, String instanceID,
		String contentName) throws InternalException;

	/**
	 * Return configuration content matching the indicated content name within the context of the path (see above) 
	 * provided as search criteria.  For example, if the contentName is \\*, then all content names are matched.
	 * 
	 * @param environment the environment at which the content resides.
	 * @param serviceName the unqualified name of the service.
	 * @param versionNumber the version of the service, or null for unversioned.
	 * @param dataCenter the name of the data center.
	 * @param instanceID the instance of the service.
	 * @param contentName the name of the content with option * wildcard at the end of the name
	 * @return an array of ConfigurationData objects that match the name.
	 */
	public ConfigurationData[] findConfigurationData(String environment, String serviceName, VersionNumber versionNumber, String dataCenter, String instanceID,
		String contentName) throws InternalException;
	
	/**
	 * Store the byte data for the indicated content.  This method
	 * may be used to initialize the content in the service for the first time, or to
	 * update the content data.
	 * 
	 * @param environment the environment at which the content can be retrieved.
	 * @param serviceName the unqualified name of the service.
	 * @param versionNumber the version of the service, or null for unversioned.
	 * @param dataCenter the name of the data center.
	 * @param instanceID the instance of the service.
	 * @param contentName the name of the content to store.
	 * @param data the data to store.
	 * @exception InternalException for any internal configuration service problems.
	 */
	public void storeConfigurationData(String environment, String serviceName, VersionNumber versionNumber, String dataCenter, String instanceID,
		String contentName, byte[] data) throws InternalException;
	
	/**
	 * Delete the content, if any, in the indicated content stanza.  If the path is not empty at the end of this call
	 * (which would occur if the user attempted to delete the entire {@code cms} tree), then there was a problem
	 * accessing the configuration service.
	 * 
	 * @param environment the environment at which the content resides.
	 * @param serviceName the unqualified name of the service.
	 * @param versionNumber the version of the service, or null for unversioned.
	 * @param dataCenter the name of the data center.
	 * @param instanceID the instance of the service.
	 * @param contentName the name of the content to delete.
	 * @exception InternalException for any internal configuration service problems.
	 */
	public void delete(String environment, String serviceName, VersionNumber versionNumber, String dataCenter, String instanceID,
		String contentName) throws InternalException;
}
