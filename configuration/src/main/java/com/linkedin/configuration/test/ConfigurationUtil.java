package com.linkedin.configuration.test;

import com.linkedin.configuration.pub.ConfigurationService;
import com.linkedin.configuration.util.ConfigurationConstants;
import com.linkedin.exceptions.InternalException;

/**
 * Utilities for cleaning up a ConfigurationService.
 */
public class ConfigurationUtil
{
	/**
	 * Clean up all content in the configuration service
	 */
	public static void deleteContent(final ConfigurationService configurationService) throws InternalException {
		// The root separator "/" equals SEPARATOR_CHAR, so the walk starts at the top of the tree.
		deleteContent(configurationService, ConfigurationConstants.SEPARATOR);
	}
	
	/**
	 * Clean up content under the given path, children first.
	 * 
	 * @param contentPath the root of the content path to clean up.  All contents under this directory are deleted.
	 */
	private static void deleteContent(final ConfigurationService configurationService, final String contentPath) throws InternalException {
		for(final String content : configurationService.list(contentPath)) {
			// Children are deleted first, so each entry has nothing left under it when delete is
			// called on it.
			deleteContent(configurationService, contentPath + ConfigurationService.SEPARATOR_CHAR + content);
			configurationService.delete(contentPath, content);
		}
	}
}
