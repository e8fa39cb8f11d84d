/*
 * Tests that ConfigurationDataSourceImpl resolves a property for a component path across an
 * ordered list of named sources, and that ConfigurationDataAccessor reads through it for one fixed
 * path. Each test builds fresh data through dataSource(), with source "first" listed before
 * "second". The tests expect the earlier source to win even when its key is a wildcard and a later
 * source names the path exactly. They also expect a malformed key to be skipped rather than to
 * fail construction.
 */
package com.linkedin.configuration.data;

import static com.linkedin.configuration.data.TestPaths.path;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.xeril.util.data.NullData;

public class ConfigurationDataSourceImplTest
{
	private static ConfigurationDataSourceImpl dataSource()
	{
		Map<String,Object>	first = new LinkedHashMap<String,Object>();
		// The empty item between the slashes makes this key invalid, yet building the data source
		// must not throw, and the key must not appear among the matches in
		// valuesComeFromEverySourceInOrder.
		first.put("a//b:timeout", "bad");
		first.put("**:timeout", "1");
		// A key that is present with a null value stays distinct from an absent key: the accessor
		// returns null here but NullData.INSTANCE for "missing".
		first.put("app:empty", null);
		
		Map<String,Object>	second = new HashMap<String,Object>();
		second.put("app:timeout", "2");
		second.put("app:retries", "3");
		
		return new ConfigurationDataSourceImpl(Arrays.asList(new ConfigurationData("first", first), new ConfigurationData("second", second)));
	}
	
	@Test
	public void earlierSourceWinsAndRejectedKeysAreSkipped()
	{
		ConfigurationDataSourceImpl	dataSource = dataSource();
		
		// Source order beats path specificity: "**" in "first" gives "1" although "second" has
		// "app:timeout" = "2".
		ConfigurationValue	value = dataSource.getConfigurationValue(path("app#App"), "timeout");
		assertEquals("1", value.getPropertyValue());
		assertEquals("first", value.getSource());
		assertEquals("3", dataSource.getConfigurationValue(path("app#App"), "retries").getPropertyValue());
		// The data source signals no match with null, while the accessor turns that into
		// NullData.INSTANCE.
		assertNull(dataSource.getConfigurationValue(path("app#App"), "missing"));
	}
	
	@Test
	public void valuesComeFromEverySourceInOrder()
	{
		List<String>	matches = new ArrayList<String>();
		for(ConfigurationValue value : dataSource().getConfigurationValues(path("app#App"), "timeout"))
		{
			matches.add(value.getSource() + ":" + value.getPath() + "=" + value.getPropertyValue());
		}
		// getPath is the key's path part without the property name, and matches come one source
		// after another in list order.
		assertEquals(Arrays.asList("first:**=1", "second:app=2"), matches);
	}
	
	@Test
	public void accessorReadsItsFixedPath()
	{
		ConfigurationDataAccessor	accessor = new ConfigurationDataAccessor(path("app#App"), dataSource());
		
		assertEquals("3", accessor.getRawData("retries"));
		assertSame(NullData.INSTANCE, accessor.getRawData("missing"));
		assertNull(accessor.getRawData("empty"));
	}
}
