// Stand-in for the outside library org.xeril.util.data, which no registry serves: only the
// members this project calls.
package org.xeril.util.data;

/**
 * Marks that no data value was found.
 */
public final class NullData
{
	/**
	 * The one marker instance.
	 */
	public static final NullData	INSTANCE = new NullData();
	
	private NullData()
	{
	}
}
