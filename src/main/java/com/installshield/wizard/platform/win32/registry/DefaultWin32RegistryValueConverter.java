package com.installshield.wizard.platform.win32.registry;

/**
 * Gives a 32-bit value as its decimal number, a multi-string's strings joined by ";", and binary
 * data as two lower-case hex digits a byte.
 */
public class DefaultWin32RegistryValueConverter implements Win32RegistryValueConverter {
	
	/**
	 * A DWORD is read as a signed int, so 4294967295 shows as "-1".
	 */
	public String convert32BitValue( int inValue ) {
		return String.valueOf( inValue );
	}
	
	/**
	 * An empty array gives "". A string that itself holds ';' can't be told apart from two
	 * strings: {"one", "two"} and {"one;two"} both give "one;two".
	 */
	public String convertMultiStringValue( String[] inValue ) {
		StringBuffer text = new StringBuffer();
		for ( int i = 0; i < inValue.length; i++ ) {
			if ( i > 0 )
				text.append( ';' );
			text.append( inValue[i] );
		}
		return text.toString();
	}
	
	public String convertBinaryValue( byte[] inValue ) {
		StringBuffer text = new StringBuffer();
		for ( int i = 0; i < inValue.length; i++ ) {
			// The mask is needed because a byte sign-extends when shifted: 0xff >> 4 is -1, and &
			// 0xf makes it 15, giving 'f'. {10, -1} gives "0aff".
			text.append( Character.forDigit( (inValue[i] >> 4) & 0xf, 16 ) );
			text.append( Character.forDigit( inValue[i] & 0xf, 16 ) );
		}
		return text.toString();
	}
}
