package com.linkedin.configuration.data;

/**
 * Used by ConfigurationDataSource implementations in order to facilitate hierarchical path lookup for configuration
 * data. Provides the name and type information needed for searching the hierarchical path.
 *
 */
public interface HierarchicalNode
{
	/**
	 * Obtains the name of a node that matches a named hierarchical element of a supplied hierarchical node
	 * path
	 * 
	 * @return a name used to match a named path element 
	 */
	String getName();
	
	/**
	 * Obtains the name of a type that matches a typed hierarchical element of a supplied hierarchical node
	 * path
	 * 
	 * @return a type name used to match typed path elements
	 */
	String getType();
}
