package com.installshield.wizard.platform.win32.registry;

import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;

/**
 * Reads registry values for the string comparison conditions.
 */
public class RegistryUtils {
	
	/**
	 * Reads a value of any type as a string. REG_SZ and REG_EXPAND_SZ values come as the service
	 * gives them, expanded when expandStringValue is true; REG_DWORD, REG_MULTI_SZ and REG_BINARY
	 * values are turned into text by converter. Any other type throws ServiceException.
	 */
	public static String getRegistryValueAsString( Win32RegistryService regSvc,
		Win32RegistryValueConverter converter, int hive, String key, String valueName,
		boolean expandStringValue ) throws ServiceException {
		// Type codes are Windows' own. Both string types go through getStringValue, so
		// expandStringValue only matters there.
		int type = regSvc.getValueType( hive, key, valueName );
		
		if ( type == Win32RegistryService.REG_SZ || type == Win32RegistryService.REG_EXPAND_SZ )
			return regSvc.getStringValue( hive, key, valueName, expandStringValue );
		else if ( type == Win32RegistryService.REG_DWORD )
			return converter.convert32BitValue( regSvc.get32BitValue( hive, key, valueName ) );
		else if ( type == Win32RegistryService.REG_MULTI_SZ )
			return converter.convertMultiStringValue(
				regSvc.getMultiStringValue( hive, key, valueName ) );
		else if ( type == Win32RegistryService.REG_BINARY )
			return converter.convertBinaryValue( regSvc.getBinaryValue( hive, key, valueName ) );
		
		// Every type not handled above ends here, so callers get an exception rather than an empty
		// or partial string.
		throw new ServiceException( "registry value " + valueName + " has unsupported type " + type );
	}
}
