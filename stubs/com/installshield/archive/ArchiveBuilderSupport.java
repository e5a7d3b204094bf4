/*
 * Stand-in for the host installer framework: a builder that puts classes into the installer archive.
 */
package com.installshield.archive;

import java.io.IOException;

public interface ArchiveBuilderSupport {
	
	public void putClass( String inValue ) throws IOException;
	
	public void logEvent( Object source, String type, Object message );
}
