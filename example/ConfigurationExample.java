import com.linkedin.configuration.data.ConfigurationData;
import com.linkedin.configuration.data.ConfigurationDataAccessor;
import com.linkedin.configuration.data.ConfigurationDataSourceImpl;
import com.linkedin.configuration.data.ConfigurationValue;
import com.linkedin.configuration.data.HierarchicalNode;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.xeril.util.data.NullData;

/**
 * Looks up one property for a component path in a set of .properties files.
 * 
 * Usage: ConfigurationExample name#Type/name#Type propertyName file.properties [more.properties ...]
 * Earlier files override later ones; each file's name is its source.
 */
public class ConfigurationExample
{
	/**
	 * Runs the lookup and prints the value and every match.
	 * 
	 * @param args the component path, the property name, then the .properties files
	 * @throws Exception when a file cannot be read
	 */
	public static void main(String[] args) throws Exception
	{
		if(args.length < 3)
		{
			System.err.println("usage: ConfigurationExample name#Type/name#Type propertyName file.properties [more.properties ...]");
			System.exit(2);
		}
		
		List<HierarchicalNode>	componentPath = new ArrayList<HierarchicalNode>();
		for(String item : args[0].split("/"))
		{
			int	index = item.indexOf('#');
			componentPath.add(new Node(item.substring(0, index), item.substring(index + 1)));
		}
		
		List<ConfigurationData>	configurationDatas = new ArrayList<ConfigurationData>();
		for(int i = 2; i < args.length; i++)
		{
			Properties	properties = new Properties();
			try(InputStream in = new FileInputStream(args[i]))
			{
				properties.load(in);
			}
			Map<String,Object>	map = new HashMap<String,Object>();
			for(String key : properties.stringPropertyNames())
			{
				map.put(key, properties.getProperty(key));
			}
			configurationDatas.add(new ConfigurationData(args[i], map));
		}
		
		ConfigurationDataSourceImpl	dataSource = new ConfigurationDataSourceImpl(configurationDatas);
		Object	value = new ConfigurationDataAccessor(componentPath, dataSource).getRawData(args[1]);
		System.out.println((value == NullData.INSTANCE) ? ("nothing matched for " + args[1]) : (args[1] + " = " + value));
		
		for(ConfigurationValue match : dataSource.getConfigurationValues(componentPath, args[1]))
		{
			System.out.println("match: path '" + match.getPath() + "' " + match.getPropertyName() + " = " +
					match.getPropertyValue() + " from " + match.getSource());
		}
	}
	
	/**
	 * One component of the path, written name#Type.
	 */
	private static class Node implements HierarchicalNode
	{
		private final String	_name;
		private final String	_type;
		
		Node(String name, String type)
		{
			_name = name;
			_type = type;
		}
		
		public String getName()
		{
			return _name;
		}
		
		public String getType()
		{
			return _type;
		}
	}
}
