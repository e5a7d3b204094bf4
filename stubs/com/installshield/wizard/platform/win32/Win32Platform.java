/*
 * Stand-in for the host installer framework: the Windows platform of the target machine.
 */
package com.installshield.wizard.platform.win32;

public class Win32Platform {
	
	/**
	 * True when the os.name system property starts with "Windows".
	 */
	public static boolean targetIsWindowsMachine() {
		return System.getProperty( "os.name", "" ).startsWith( "Windows" );
	}
}
