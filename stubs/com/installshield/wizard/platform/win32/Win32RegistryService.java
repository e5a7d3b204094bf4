/*
 * Stand-in for the host installer framework: the service that reads the target machine's registry.
 */
package com.installshield.wizard.platform.win32;

import com.installshield.wizard.service.ServiceException;

public interface Win32RegistryService {
	
	// Windows' own value type codes.
	public static final int REG_SZ = 1;
	public static final int REG_EXPAND_SZ = 2;
	public static final int REG_BINARY = 3;
	public static final int REG_DWORD = 4;
	public static final int REG_MULTI_SZ = 7;
	
	
	public boolean keyExists( int hive, String key ) throws ServiceException;
	
	public int getValueType( int hive, String key, String valueName ) throws ServiceException;
	
	public String getStringValue( int hive, String key, String valueName, boolean expand )
		throws ServiceException;
	
	public int get32BitValue( int hive, String key, String valueName ) throws ServiceException;
	
	public String[] getMultiStringValue( int hive, String key, String valueName )
		throws ServiceException;
	
	public byte[] getBinaryValue( int hive, String key, String valueName ) throws ServiceException;
}
