/*
 * Tests ConfigurationRepositoryImpl, an in-memory store filled one key at a time, where each key
 * is written as "path:property" and looked up by component path. JUnit creates a new instance for
 * each test method, so every test starts with an empty repository. valueOf maps a null lookup
 * result to "missing", which keeps an absent key distinct from a stored null value.
 */
package com.linkedin.configuration.repository;

import static com.linkedin.configuration.data.TestPaths.path;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.linkedin.configuration.data.ConfigurationValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ConfigurationRepositoryImplTest
{
	private final ConfigurationRepositoryImpl	_repository = new ConfigurationRepositoryImpl("test");
	
	private Object valueOf(String componentPath, String propertyName)
	{
		ConfigurationValue	value = _repository.getConfigurationValue(path(componentPath), propertyName);
		return (value != null) ? value.getPropertyValue() : "missing";
	}
	
	@Test
	public void namedBeatsTypeThenSingleThenOneOrMoreThenZeroOrMore()
	{
		// The tokens are listed in precedence order for a single path item: exact name, "#Type",
		// "?", "*", then "**".
		String[]	tokens = { "db", "#Database", "?", "*", "**" };
		// Property p<i> is set under tokens i..4, so tokens[i] must win for it.
		for(int i = 0; i < tokens.length; i++)
		{
			for(int j = i; j < tokens.length; j++)
			{
				_repository.setConfigurationValue("app/" + tokens[j] + ":p" + i, tokens[j]);
			}
		}
		for(int i = 0; i < tokens.length; i++)
		{
			// The item "db#Database" matches the name token "db" and the type token "#Database".
			assertEquals(tokens[i], valueOf("app#App/db#Database", "p" + i));
		}
	}
	
	@Test
	public void wildcardsTakeTheirNumberOfPathItems()
	{
		// "?" stands for exactly one path item, "*" for one or more, and "**" for zero or more.
		_repository.setConfigurationValue("a/?/c:single", "v");
		_repository.setConfigurationValue("a/*/c:oneOrMore", "v");
		_repository.setConfigurationValue("a/**/c:zeroOrMore", "v");
		
		assertEquals(Arrays.asList("missing", "v", "missing"),
				Arrays.asList(valueOf("a#A/c#C", "single"), valueOf("a#A/b#B/c#C", "single"), valueOf("a#A/b#B/b#B/c#C", "single")));
		assertEquals(Arrays.asList("missing", "v", "v"),
				Arrays.asList(valueOf("a#A/c#C", "oneOrMore"), valueOf("a#A/b#B/c#C", "oneOrMore"), valueOf("a#A/b#B/b#B/c#C", "oneOrMore")));
		assertEquals(Arrays.asList("v", "v", "v"),
				Arrays.asList(valueOf("a#A/c#C", "zeroOrMore"), valueOf("a#A/b#B/c#C", "zeroOrMore"), valueOf("a#A/b#B/b#B/c#C", "zeroOrMore")));
		assertEquals("missing", valueOf("a#A/b#B", "zeroOrMore"));
	}
	
	@Test
	public void rootKeysPreviousValuesAndNulls()
	{
		// The surrounding spaces are trimmed and the key has no path part, which makes it a root
		// key. The call returns the previous value, which is null the first time.
		assertNull(_repository.setConfigurationValue(" timeout ", "1"));
		assertEquals("1", _repository.setConfigurationValue("timeout", "2"));
		assertEquals("2", valueOf("", "timeout"));
		// A root key reports an empty path and matches only the empty component path, as the next
		// line checks.
		assertEquals("", _repository.getConfigurationValue(path(""), "timeout").getPath());
		assertEquals("missing", valueOf("a#A", "timeout"));
		
		// Setting null returns the old value and then stores null, so the lookup gives null rather
		// than "missing", and the next set returns null as the previous value.
		assertEquals("2", _repository.setConfigurationValue("timeout", null));
		assertNull(valueOf("", "timeout"));
		assertNull(_repository.setConfigurationValue("timeout", "3"));
	}
	
	@Test
	public void everyMatchOnceInSearchOrder()
	{
		for(String key : new String[] { "**:p", "*:p", "#App/#Database:p", "app/**:p", "app/db:p", "other:p" })
		{
			_repository.setConfigurationValue(key, key);
		}
		
		List<String>	paths = new ArrayList<String>();
		for(ConfigurationValue value : _repository.getConfigurationValues(path("app#App/db#Database"), "p"))
		{
			paths.add(value.getPath() + "=" + value.getPropertyValue());
		}
		// Every match appears once, most specific first, and "other:p" does not match at all.
		assertEquals(Arrays.asList("app/db=app/db:p", "app/**=app/**:p", "#App/#Database=#App/#Database:p", "*=*:p", "**=**:p"), paths);
	}
	
	@Test
	public void rejectedKeysThrowAndAddNothing()
	{
		// These keys are expected to throw: an extra colon, an empty or spaced path item, a
		// wildcard mixed with a name, two wildcards in a row, a blank property, and no colon.
		String[]	keys = { "a/b:c:p", "a/:p", "a//b:p", "a /b:p", "a?/b:p", "a*/b:p", "*/*:p", "**/*:p", "a/b: ", "a/b" };
		for(String key : keys)
		{
			try
			{
				_repository.setConfigurationValue(key, "v");
				fail("accepted " + key);
			}
			catch(IllegalArgumentException expected)
			{
			}
		}
		
		// The rejected "a/b" must not be stored as a root property named "a/b".
		assertEquals("missing", valueOf("", "a/b"));
		for(String componentPath : new String[] { "", "a#A", "a#A/b#B", "a#A/b#B/c#C" })
		{
			// A rejected key must leave nothing partly stored for any path.
			assertEquals(0, _repository.getConfigurationValues(path(componentPath), "p").size());
		}
	}
}
