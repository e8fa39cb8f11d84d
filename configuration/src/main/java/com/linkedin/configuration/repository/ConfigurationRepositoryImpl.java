package com.linkedin.configuration.repository;

import com.linkedin.configuration.data.ConfigurationValue;
import com.linkedin.configuration.data.HierarchicalNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stores properties in a tree whose edges are path tokens: plain names, "#"-prefixed types, and
 * the wildcards "?", "*" and "**". A lookup walks a component path down this tree.
 */
public class ConfigurationRepositoryImpl
			implements ConfigurationRepository
{
	private static final char					PATH_SEPARATOR = '/';
	private static final char					PROPERTY_NAME_SEPARATOR = ':';

	private static final String					TYPED_TOKEN_PREFIX = "#";
	private static final String					SINGLE_PATH_WILDCARD = "?";
	private static final String					ONE_OR_MORE_PATH_WILDCARD = "*";
	private static final String					ZERO_OR_MORE_PATH_WILDCARD = "**";
	/**
	 * A character class, so String.split matches the separator literally.
	 */
	private static final String					PATH_PATTERN_SEPARATOR = "[" + PATH_SEPARATOR + "]";
	
	/**
	 * Stored in place of null, so a property set to null still differs from a missing one in the
	 * HashMap lookup; ConfigurationValueImpl turns it back into null.
	 */
	private static final Object					NULL_DATA_VALUE = new Object();
	
	private final String						_source;
	private final Node							_root = new Node("");
	
	/**
	 * Creates an empty ConfigurationRepositoryImpl instance that will be able to store hierarchically
	 * organized configuration properties. Each property put into the repository consists of a hierarchical
	 * path attached to a specific instance, and the propertyname used to refer to the property
	 * for that instance. Properties can later be retrieved from the repository using a supplied 
	 * hierarchical path of instances and a property name and property values returned for any
	 * matching property values that are hierarchically appropriate.
	 * 
	 * @param source The information to use to identify where the data stored in this repository came from
	 */
	public ConfigurationRepositoryImpl(String source)
	{
		_source = source;
	}
	
	/**
	 * Attempts to place a property into the hierarchical property repository. The format of the path used
	 * in a property name consists of a path made up of path tokens (instance names or types) and 
	 * propertyname citeria.
	 * 
	 * @param propertyName name used to specify the relative hierarchical node path sufix used to determine 
	 * what hierarchical nodes this property belongs to along with the name of the requested property for the
	 * matching hierarchical node.
	 * @param value Value to set for the specified property nmae and path
	 */
	public Object 	setConfigurationValue(String propertyName, Object value)
	{
		// For " a/#T/?:timeout " the path is "a/#T/?" and the property "timeout"; with no ':' the
		// whole key is the property name, stored on the root.
		String 	propertyPath = parsePath(propertyName);
		String 	propertyToken = parsePropertyName(propertyName);
		
		// Validation runs before createPath, so a rejected key adds no nodes to the tree.
		validatePropertyPath(propertyPath);
		validatePropertyName(propertyToken);

		Node 	node = createPath(_root, propertyPath);
		Object	oldValue = node.setProperty(propertyToken, ((value != null) ? value : NULL_DATA_VALUE));
		
		// Null both when nothing was set before and when the previous value was null.
		return (oldValue != NULL_DATA_VALUE) ? oldValue : null;
	}

	private void validatePropertyPath(String propertyPath)
	{
		if(propertyPath.indexOf(PROPERTY_NAME_SEPARATOR) >= 0)
		{
			throw new IllegalArgumentException("Duplicate property name separator found in path: " + propertyPath);
		}
		// Checked here because String.split drops trailing empty strings, so "a/" would otherwise
		// pass as "a". A leading "/" yields an empty first token and fails in the loop.
		if(propertyPath.length() > 0 && propertyPath.charAt(propertyPath.length() - 1) == PATH_SEPARATOR)
		{
			throw new IllegalArgumentException("Path tokens may not be empty: " + propertyPath);			
		}
		
		boolean	previousAnyTokenWildcard = false;
		for(String token : splitPath(propertyPath))
		{
			if(token.trim().length() == 0)
			{
				throw new IllegalArgumentException("Path tokens may not be empty: " + propertyPath);
			}
			// Leading or trailing whitespace is rejected; inner spaces are not checked here.
			if(!token.trim().equals(token))
			{
				throw new IllegalArgumentException("Path tokens may not contain whitespace: " + propertyPath);				
			}
			// "?" and "*" are allowed only as whole tokens: "?", "*" or "**".
			if(!(isSingleWildcardToken(token)) && token.indexOf(SINGLE_PATH_WILDCARD) >= 0)
			{
				throw new IllegalArgumentException("Path tokens may not contain wildcard characters: " + propertyPath);				
			}
			if(!(isOneOrMoreWildcardToken(token)) && ! isZeroOrMoreWildcardToken(token) && token.indexOf(ONE_OR_MORE_PATH_WILDCARD) >= 0)
			{
				throw new IllegalArgumentException("Path tokens may not contain wildcard characters: " + propertyPath);
			}
			if(token.equals(ONE_OR_MORE_PATH_WILDCARD) && previousAnyTokenWildcard)
			{
				throw new IllegalArgumentException("Path tokens may not contain consecutive wildcard tokens: " + propertyPath);
			}
			
			previousAnyTokenWildcard = isOneOrMoreWildcardToken(token) || isZeroOrMoreWildcardToken(token);
		}		
	}

	private void validatePropertyName(String propertyName)
	{
		if(propertyName.length() == 0)
		{
			throw new IllegalArgumentException("Zero length property names are not allowed");
		}
		if(propertyName.indexOf(PATH_SEPARATOR) >= 0)
		{
			throw new IllegalArgumentException("Property name may not contain path separators: " + propertyName);
		}
	}
	
	/**
	 * Returns the first match in the search order of the private overload, or null.
	 */
	public ConfigurationValue getConfigurationValue(List<HierarchicalNode> componentPath, String propertyName)
	{
		return getConfigurationValue(_root, componentPath, 0, propertyName);
	}
	
	public List<ConfigurationValue> getConfigurationValues(List<HierarchicalNode> componentPath, String propertyName)
	{
		List<ConfigurationValue> values = new ArrayList<ConfigurationValue>();
		
		getConfigurationValues(_root, componentPath, 0, propertyName, values);
		
		return values;
	}

	/**
	 * Walks or creates one node per token and returns the last, so keys with a common prefix share
	 * nodes. Each node's path is the raw tokens joined with '/', keeping the "#", e.g. "a/#T/?".
	 */
	private Node createPath(Node startNode, String path)
	{
		Node		node = startNode;
		String[]	tokens = splitPath(path);

		StringBuilder nodePath = new StringBuilder();
		for(String pathToken : tokens)
		{
			nodePath.append(pathToken);
			
			Node	childNode;
			if(isTypedToken(pathToken))
			{
				// Typed children are keyed without the "#", so they compare directly with
				// HierarchicalNode.getType().
				childNode = node.createTypedChild(stripTypedPrefix(pathToken), nodePath.toString());
			}
			else if(isSingleWildcardToken(pathToken))
			{
				childNode = node.createSingleWildcardChild(nodePath.toString());
			}
			else if(isOneOrMoreWildcardToken(pathToken))
			{
				childNode = node.createOneOrMoreWildcardChild(nodePath.toString());
			}
			else if(isZeroOrMoreWildcardToken(pathToken))
			{
				childNode = node.createZeroOrMoreWildcardChild(nodePath.toString());
			}
			else
			{
				childNode = node.createNamedChild(pathToken, nodePath.toString());
			}
			
			node = childNode;
			
			nodePath.append(PATH_SEPARATOR);
		}
		
		return node;
	}
	
	/**
	 * Depth-first search returning the first hit. At each level the order is named child, typed
	 * child, "?", "*", then "**", so any match under the named child beats any match under the
	 * typed child, and so on.
	 */
	private ConfigurationValueImpl getConfigurationValue(Node node, List<HierarchicalNode> path, int index, String propertyName)
	{
		if(node == null)
		{
			return null;
		}

		// Once every path item is consumed, only properties on this node, or on a "**" chain below
		// it, can match.
		if(index >= path.size())
		{
			Object value = node.getProperty(propertyName);
			if(value != null)
			{
				return 	(new ConfigurationValueImpl(node.getPath(), propertyName, value, _source));
			}	
			
			// the path is exhausted, but a zero or more wildcard child may still hold the property
			Node	wildcardChild = node.getZeroOrMoreWildcardChild();
			// A "**" node is its own zero-or-more child; the identity check stops endless
			// recursion on that self-loop, and null is handled by the guard at the top.
			return ((wildcardChild != node) ? getConfigurationValue(wildcardChild, path, index, propertyName) : null);
		}

		HierarchicalNode	pathItem = path.get(index);

		ConfigurationValueImpl	propertyValue = getConfigurationValue(node.getNamedChild(pathItem.getName()), path, index + 1, propertyName);
		if(propertyValue != null)
		{
			return propertyValue;
		}

		propertyValue = getConfigurationValue(node.getTypedChild(pathItem.getType()), path, index + 1, propertyName);
		if(propertyValue != null)
		{
			return propertyValue;
		}		

		propertyValue = getConfigurationValue(node.getSingleWildcardChild(), path, index + 1, propertyName);
		if(propertyValue != null)
		{
			return propertyValue;
		}
		
		// A "*" node is its own one-or-more child, so this call lets "*" consume one item here and
		// keep consuming on later levels.
		propertyValue = getConfigurationValue(node.getOneOrMoreWildcardChild(), path, index + 1, propertyName);
		if(propertyValue != null)
		{
			return propertyValue;
		}

		// For zero or more wildcard, we first try skipping the wildcard token, then if we don't find a matching value we try
		// utilizing a one or more route, so only the first matching value is used.
		Node	wildcardChild = node.getZeroOrMoreWildcardChild();
		// On a "**" node the child is the node itself, so the zero-consume step is skipped to
		// avoid recursing at the same index forever.
		if(wildcardChild != node)
		{
			propertyValue = getConfigurationValue(wildcardChild, path, index, propertyName);
		}
		if(propertyValue != null)
		{
			return propertyValue;
		}

		// Consumes one item; on a "**" node this loops back to itself, so "**" can absorb any
		// number of items.
		propertyValue = getConfigurationValue(wildcardChild, path, index + 1, propertyName);
		return propertyValue;
	}

	/**
	 * Same walk as the single-value search, but adds every match to values in search order.
	 */
	private void getConfigurationValues(Node node, List<HierarchicalNode> path, int index, String propertyName, List<ConfigurationValue> values)
	{
		if(node == null)
		{
			return;
		}

		if(index >= path.size())
		{
			Object value = node.getProperty(propertyName);
			if(value != null)
			{
				ConfigurationValueImpl	propertyValue = new ConfigurationValueImpl(node.getPath(), propertyName, value, _source);

				// Equality compares path, name and value but not source; node paths are unique in
				// the tree, so a hit means this node was already reached with the path exhausted,
				// and its "**" descent already ran.
				if(values.contains(propertyValue))
				{
					// avoid duplicaate matches for cases where properties apply as both zero or more matches, and then
					// are applied for the next matcher
					return;
				}
				
				values.add(propertyValue);
			}	
			
			// the path is exhausted, but a zero or more wildcard child may still hold the property
			Node	wildcardChild = node.getZeroOrMoreWildcardChild();
			if(wildcardChild != node)
			{
				getConfigurationValues(wildcardChild, path, index, propertyName, values);
			}
			return;
		}

		HierarchicalNode	pathItem = path.get(index);

		getConfigurationValues(node.getNamedChild(pathItem.getName()), path, index + 1, propertyName, values);
		getConfigurationValues(node.getTypedChild(pathItem.getType()), path, index + 1, propertyName, values);
		getConfigurationValues(node.getSingleWildcardChild(), path, index + 1, propertyName, values);
		getConfigurationValues(node.getOneOrMoreWildcardChild(), path, index + 1, propertyName, values);

		// For zero or more wildcard, collect values both when skipping the wildcard token and when
		// it consumes the current path item.
		Node	wildcardChild = node.getZeroOrMoreWildcardChild();
		if(wildcardChild != node)
		{
			getConfigurationValues(wildcardChild, path, index, propertyName, values);
		}
		getConfigurationValues(wildcardChild, path, index + 1, propertyName, values);
	}
	
	private String parsePropertyName(String propertyPath)
	{
		int	index = propertyPath.lastIndexOf(PROPERTY_NAME_SEPARATOR);
		// Text after the last ':' is the name, trimmed; "a/b:x:y" gives "y" and the path "a/b:x",
		// which validatePropertyPath rejects.
		return ((index >= 0) ? propertyPath.substring(index + 1) : propertyPath).trim();
	}

	private String parsePath(String propertyPath)
	{
		String 	trimmed = propertyPath.trim();
		int		propertyNameIndex = trimmed.lastIndexOf(PROPERTY_NAME_SEPARATOR);

		// A ':' at index 0, as in ":timeout", also gives the root path.
		return ((propertyNameIndex >= 1) ? trimmed.substring(0, propertyNameIndex) : "");
	}
	
	private String[]	splitPath(String path)
	{
		// An empty path must give no tokens; splitting "" would return one empty token and create
		// an unnamed child.
		return ((path.length() > 0) ? path.split(PATH_PATTERN_SEPARATOR) : new String[0]);
	}

	private boolean isTypedToken(String token)
	{
		return token.startsWith(TYPED_TOKEN_PREFIX);
	}
	
	private String  stripTypedPrefix(String token)
	{
		return token.substring(TYPED_TOKEN_PREFIX.length());
	}

	private boolean isSingleWildcardToken(String token)
	{
		return SINGLE_PATH_WILDCARD.equals(token);
	}
	
	private boolean isOneOrMoreWildcardToken(String token)
	{
		return ONE_OR_MORE_PATH_WILDCARD.equals(token);
	}

	private boolean isZeroOrMoreWildcardToken(String token)
	{
		return ZERO_OR_MORE_PATH_WILDCARD.equals(token);
	}
	
	public char	getPathSeparatorCharacter()
	{
		return PATH_SEPARATOR;
	}

	public char	getPropertyNameSeparatorCharacter()
	{
		return PROPERTY_NAME_SEPARATOR;
	}
	
	/**
	 * The property map and child maps are created lazily and stay null until first needed.
	 */
	private static class Node
	{
		private final String			_path;
		
		private Map<String,Object>		_properties;

		private Map<String, Node>		_namedChildren;					
		private Map<String, Node>		_typedChildren;
		private Node					_singleWildcardChild;
		private Node					_oneOrMoreWildcardChild;
		private Node					_zeroOrMoreWildcardChild;
		
		public Node(String path)
		{
			_path = path;
		}
		
		String	getPath()
		{
			return _path;
		}
		
		private Object	setProperty(String propertyName, Object propertyValue)
		{
			if(_properties == null)
			{
				_properties = new HashMap<String,Object>();
			}
			
			return _properties.put(propertyName, propertyValue);
		}
		
		private Object	getProperty(String propertyName)
		{
			return ((_properties != null) ? _properties.get(propertyName) : null);
		}
		
		public Node createNamedChild(String name, String path)
		{
			if(_namedChildren == null)
			{
				_namedChildren = new HashMap<String,Node>();
			}

			Node	child = _namedChildren.get(name);
			if(child == null)
			{
				child = new Node(path);
				_namedChildren.put(name, child);
			}

			return child;
		}
		
		public Node getNamedChild(String name)
		{
			return ((_namedChildren != null) ? _namedChildren.get(name) : null);
		}
		
		public Node createTypedChild(String name, String path)
		{
			if(_typedChildren == null)
			{
				_typedChildren = new HashMap<String,Node>();
			}

			Node	child = _typedChildren.get(name);
			if(child == null)
			{
				child = new Node(path);
				_typedChildren.put(name, child);
			}

			return child;
		}
		
		public Node getTypedChild(String name)
		{
			return ((_typedChildren != null) ? _typedChildren.get(name) : null);
		}
		
		public Node createSingleWildcardChild(String path)
		{
			if(_singleWildcardChild == null)
			{
				_singleWildcardChild = new Node(path);
			}
			
			return _singleWildcardChild;
		}
		
		public Node getSingleWildcardChild()
		{
			return _singleWildcardChild;
		}
		
		public Node createOneOrMoreWildcardChild(String path)
		{
			if(_oneOrMoreWildcardChild == null)
			{
				Node	wildcardNode = new Node(path);

				_oneOrMoreWildcardChild = wildcardNode;
				
				// The self-reference lets a lookup stay on this node while consuming further
				// items, which is what makes "*" match one or more.
				wildcardNode._oneOrMoreWildcardChild = wildcardNode;
			}
			
			return _oneOrMoreWildcardChild;
		}

		public Node createZeroOrMoreWildcardChild(String path)
		{
			if(_zeroOrMoreWildcardChild == null)
			{
				Node	wildcardNode = new Node(path);

				_zeroOrMoreWildcardChild = wildcardNode;
				
				// The self-reference lets "**" absorb any number of items; callers compare against
				// the node itself to avoid looping.
				wildcardNode._zeroOrMoreWildcardChild = wildcardNode;
			}
			
			return _zeroOrMoreWildcardChild;
		}

		public Node getOneOrMoreWildcardChild()
		{
			return _oneOrMoreWildcardChild;
		}
		
		public Node getZeroOrMoreWildcardChild()
		{
			return _zeroOrMoreWildcardChild;
		}
	}
	
	private static class ConfigurationValueImpl
				implements ConfigurationValue
	{
		private final String	_path;
		private final String	_propertyName;
		private final Object	_propertyValue;
		private final String	_source;

		public ConfigurationValueImpl(String path, String propertyName, Object propertyValue, String source)
		{
			_path = path;
			_propertyName = propertyName;
			// Converts the sentinel back to null for callers.
			_propertyValue = ((propertyValue != NULL_DATA_VALUE) ? propertyValue : null);
			_source = source;
		}
		
		public String	getPath()
		{
			return _path;
		}
		
		public String	getPropertyName()
		{
			return _propertyName;
		}
		
		public Object 	getPropertyValue()
		{
			return _propertyValue;
		}				
		
		public String	getSource()
		{
			return _source;
		}

		@Override
		public int 		hashCode()
		{
			// Uses the same fields as equals, so equal values hash alike; the source is left out
			// of both.
			return _path.hashCode() + _propertyName.hashCode() + Objects.hashCode(_propertyValue);
		}
		
		@Override
		public boolean 		equals(Object object)
		{
			if(object instanceof ConfigurationValueImpl)
			{
				ConfigurationValueImpl value = (ConfigurationValueImpl)object;
				
				return  _path.equals(value._path) &&
						_propertyName.equals(value._propertyName) &&
						Objects.equals(_propertyValue, value._propertyValue);
			}
			
			return false;
		}
		
		@Override
		public String	toString()
		{
			// Gives e.g. "a/#T:timeout=5", or just "timeout=5" at the root.
			StringBuilder	builder = new StringBuilder();
			
			if(_path.length() > 0)
			{
				builder.append(_path).append(':');
			}

			builder.append(_propertyName).append('=').append(String.valueOf(_propertyValue));
			
			return builder.toString();
		}
	}
}
