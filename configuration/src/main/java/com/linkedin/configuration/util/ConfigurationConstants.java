package com.linkedin.configuration.util;

/**
 * Constants used in the configuration service function
 *
 */
public interface ConfigurationConstants
{
	/**
	 * Separator character in configuration service.
	 */
	public static final char CHAR_SEPARATOR = '/';
	
	/**
	 * Separator string used for configuration service manipulation.
	 */
	public static final String SEPARATOR = new String(new char[] { CHAR_SEPARATOR });
	
	/**
	 * Status code for getContent operation.
	 */
	public static final String STATUS_CODE = "status_code";
}
