package com.linkedin.configuration.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds component paths for tests, as a caller hands them in.
 */
public class TestPaths
{
	/**
	 * Parses a path written "name#Type/name#Type"; "" gives the empty path.
	 */
	public static List<HierarchicalNode> path(String path)
	{
		List<HierarchicalNode>	nodes = new ArrayList<HierarchicalNode>();
		for(String item : path.isEmpty() ? new String[0] : path.split("/"))
		{
			final String[]	parts = item.split("#");
			nodes.add(new HierarchicalNode()
			{
				public String getName()
				{
					return parts[0];
				}
				
				public String getType()
				{
					return parts[1];
				}
			});
		}
		return nodes;
	}
}
