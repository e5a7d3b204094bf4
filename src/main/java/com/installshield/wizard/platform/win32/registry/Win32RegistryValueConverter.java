package com.installshield.wizard.platform.win32.registry;

/**
 * Turns a registry value that isn't a string into the text that a string comparison reads.
 * A condition's converter may be replaced with specifyConverter().
 */
public interface Win32RegistryValueConverter {
	
	/**
	 * An implementation sees a REG_DWORD as a signed int, so values above 2147483647 arrive
	 * negative.
	 */
	public String convert32BitValue( int inValue );
	
	public String convertMultiStringValue( String[] inValue );
	
	public String convertBinaryValue( byte[] inValue );
}
