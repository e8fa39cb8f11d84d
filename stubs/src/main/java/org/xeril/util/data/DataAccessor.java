// Stand-in for the outside library org.xeril.util.data, which no registry serves: only the
// members this project calls.
package org.xeril.util.data;

/**
 * Gives access to named data values.
 */
public interface DataAccessor
{
	/**
	 * Gets the specified data value.
	 * 
	 * @param dataName the name of the data
	 * @return the data value, or NullData.INSTANCE if no value could be found
	 */
	Object getRawData(String dataName);
}
