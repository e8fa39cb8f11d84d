/*
 * Tests ConfigurationUtil.deleteContent against a MockConfigurationService that overrides list and
 * delete over an in-memory tree, which maps each content path to its child names. The expected
 * order deletes the children of "a" before "a" itself.
 */
package com.linkedin.configuration.test;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ConfigurationUtilTest
{
	@Test
	public void deleteContentDeletesEveryEntryChildrenFirst() throws Exception
	{
		final Map<String, List<String>>	tree = new HashMap<String, List<String>>();
		tree.put("/", new ArrayList<String>(Arrays.asList("a", "b")));
		tree.put("//a", new ArrayList<String>(Arrays.asList("c", "d")));
		final List<String>	deleted = new ArrayList<String>();
		
		ConfigurationUtil.deleteContent(new MockConfigurationService()
		{
			@Override
			public String[] list(String contentPath)
			{
				List<String>	names = tree.get(contentPath);
				// An unknown path lists as empty, which makes "b", "c" and "d" leaves and ends the
				// recursion there.
				return (names != null) ? names.toArray(new String[0]) : new String[0];
			}
			
			@Override
			public void delete(String contentPath, String contentName)
			{
				tree.get(contentPath).remove(contentName);
				deleted.add(contentPath + "|" + contentName);
			}
		});
		
		// The child path "//a" is the parent "/" followed by "/a".
		assertEquals(Arrays.asList("//a|c", "//a|d", "/|a", "/|b"), deleted);
		assertEquals(Arrays.asList(), tree.get("/"));
		assertEquals(Arrays.asList(), tree.get("//a"));
	}
}
