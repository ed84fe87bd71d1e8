/*
 * Sets a minimum android.util.Log level from a decoded level name and answers whether a given
 * level reaches it.
 */
package com.obraren.tool.statistics.internal.crashreport;

import com.quavafen.callshow.StringDecoder;

class LogLevelFilter {

	/**
	 * 100 lies above every android.util.Log level (VERBOSE 2 up to ASSERT 7), so if no name below
	 * matches, isLoggable rejects every level.
	 */
	private int minLevel = 100;

	LogLevelFilter() {
		synchronized (this) {
			String logLevel = StringDecoder.decode("");
			if (logLevel.equals(StringDecoder.decode("")))
				this.minLevel = android.util.Log.ASSERT;
			else if (logLevel.equals(StringDecoder.decode("")))
				this.minLevel = android.util.Log.ERROR;
			else if (logLevel.equals(StringDecoder.decode("")))
				this.minLevel = android.util.Log.WARN;
			else if (logLevel.equals(StringDecoder.decode("")))
				this.minLevel = android.util.Log.INFO;
			else if (logLevel.equals(StringDecoder.decode("")))
				this.minLevel = android.util.Log.DEBUG;
			else if (logLevel.equals(StringDecoder.decode("")))
				this.minLevel = android.util.Log.VERBOSE;
		}
	}

	final boolean isLoggable(int level) {
		// Higher means more severe: with minLevel at WARN (5), ERROR (6) passes and DEBUG (3) does
		// not.
		return level >= this.minLevel;
	}
}
