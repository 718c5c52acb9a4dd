/*
 * Accepts only file names ending in ".amr", the extension Recording gives its takes.
 */
package com.dallaLix.eletanpuratabla;

import java.io.File;
import java.io.FilenameFilter;

class Mp3Filter implements FilenameFilter {
	@Override
	public boolean accept(File dir, String name) {
		return (name.endsWith(".amr"));
	}
}
