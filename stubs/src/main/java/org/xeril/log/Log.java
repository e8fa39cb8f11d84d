// Stand-in for the outside logging library org.xeril.log, which no registry serves: only the
// members this project calls, handing each message on to java.util.logging.
package org.xeril.log;

import java.util.logging.Logger;

/**
 * A named log that writes through a java.util.logging Logger of the same name.
 */
public class Log
{
	private final Logger	_logger;
	
	private Log(String name)
	{
		_logger = Logger.getLogger(name);
	}
	
	/**
	 * Returns the log for the given name.
	 * 
	 * @param name the name of the log, usually a class name
	 * @return a log writing under that name
	 */
	public static Log getLog(String name)
	{
		return new Log(name);
	}
	
	/**
	 * Logs a message at error level.
	 * 
	 * @param message the message to log
	 */
	public void error(String message)
	{
		_logger.severe(message);
	}
}
