/*
 * Tests that MockConfigurationService answers lookups from its preloaded data._getData and
 * data._findData maps, which are keyed by path strings built from the call's arguments. Each
 * lookup returns the stored array itself, and a key that is not in the map gives null.
 */
package com.linkedin.configuration.test;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.linkedin.configuration.pub.ConfigurationData;

import org.junit.Test;
import org.xeril.util.version.VersionNumber;

public class MockConfigurationServiceTest
{
	@Test
	public void lookupsAreServedFromThePreloadedMaps() throws Exception
	{
		MockConfigurationService	service = new MockConfigurationService();
		VersionNumber				version = new VersionNumber(1, 0, 2);
		byte[]						document = { 1 };
		byte[]						log4j = { 2 };
		ConfigurationData[]			found = { new ConfigurationData("/test", "sub1", document) };
		ConfigurationData[]			foundSla = { new ConfigurationData("/env/svc", "sla.xml", document) };
		service.data._getData.put("/test/doc", document);
		// The six-argument get joins environment, service, version, host, instance and name with
		// "/", with no leading slash, and the version appears through toString as "1.0.2".
		service.data._getData.put("env/svc/1.0.2/host/i1/log4j.xml", log4j);
		service.data._findData.put("/test/sub", found);
		// The six-argument find key starts with "/", unlike the get key.
		service.data._findData.put("/env/svc/1.0.2/host/i1/sla.xml", foundSla);
		
		assertSame(document, service.getConfigurationData("/test/doc"));
		assertSame(log4j, service.getConfigurationData("env", "svc", version, "host", "i1", "log4j.xml"));
		// The two-argument find looks up the path and the name joined with "/".
		assertSame(found, service.findConfigurationData("/test", "sub"));
		assertSame(foundSla, service.findConfigurationData("env", "svc", version, "host", "i1", "sla.xml"));
		
		assertNull(service.getConfigurationData("/test/other"));
		// The get and find maps are separate, so a name stored in only one of them is missing from
		// the other.
		assertNull(service.getConfigurationData("env", "svc", version, "host", "i1", "sla.xml"));
		assertNull(service.findConfigurationData("/test", "doc"));
		assertNull(service.findConfigurationData("env", "svc", version, "host", "i1", "log4j.xml"));
		
		// A null version appears as "null" in the key.
		service.data._getData.put("env/svc/null/host/i1/log4j.xml", document);
		service.data._findData.put("/env/svc/null/host/i1/sla.xml", found);
		assertSame(document, service.getConfigurationData("env", "svc", null, "host", "i1", "log4j.xml"));
		assertSame(found, service.findConfigurationData("env", "svc", null, "host", "i1", "sla.xml"));
	}
}
