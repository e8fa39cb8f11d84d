// Stand-in for an outside exceptions library, which no registry serves: only what this project
// uses.
package com.linkedin.exceptions;

/**
 * Checked exception for internal service problems.
 */
public class InternalException extends Exception
{
	private static final long serialVersionUID = 1L;
}
