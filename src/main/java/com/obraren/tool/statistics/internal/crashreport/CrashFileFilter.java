/*
 * FilenameFilter that accepts only non-null file names ending with a decoded suffix; the
 * CrashHandler given to the constructor is not kept.
 */
package com.obraren.tool.statistics.internal.crashreport;

import java.io.File;
import java.io.FilenameFilter;

import com.quavafen.callshow.StringDecoder;

class CrashFileFilter implements FilenameFilter {
	CrashFileFilter(CrashHandler crashHandler) {
	}

	public boolean accept(File file, String filename) {
		return (filename != null) && (filename.endsWith(StringDecoder.decode("")));
	}
}
