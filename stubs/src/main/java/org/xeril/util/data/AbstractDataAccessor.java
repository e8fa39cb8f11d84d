// Stand-in for the outside library org.xeril.util.data, which no registry serves: only the
// members this project calls.
package org.xeril.util.data;

/**
 * Base class for DataAccessor implementations.
 */
public abstract class AbstractDataAccessor implements DataAccessor
{
}
