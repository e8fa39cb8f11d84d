// Stand-in for the outside library org.xeril.util.version, which no registry serves: only the
// members this project calls.
package org.xeril.util.version;

/**
 * A version made of numeric parts, such as 1.0.2.
 */
public class VersionNumber
{
	private final int[]	_parts;
	
	/**
	 * Creates a version from its parts, most significant first.
	 * 
	 * @param parts the numeric parts of the version
	 */
	public VersionNumber(int... parts)
	{
		_parts = parts.clone();
	}
	
	/**
	 * Returns the parts joined with '.', e.g. "1.0.2".
	 */
	@Override
	public String toString()
	{
		StringBuilder	builder = new StringBuilder();
		for(int i = 0; i < _parts.length; i++)
		{
			if(i > 0)
			{
				builder.append('.');
			}
			builder.append(_parts[i]);
		}
		
		return builder.toString();
	}
}
