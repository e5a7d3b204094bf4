/*
 * Stand-in for the target Windows machine's registry: reads it from a plain text file.
 */
package com.installshield.wizard.platform.win32;

import com.installshield.wizard.service.ServiceException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * A registry read from a text file, one line a key, hive|key, or a value,
 * hive|key|valueName|type|data, where type is sz, expand_sz, dword (decimal), multi_sz (each
 * further field one string) or binary (hex digits). Blank lines and lines starting with # are
 * skipped.
 */
public class FileWin32RegistryService implements Win32RegistryService {
	
	// A type's code is its index here plus one.
	private static final List TYPE_NAMES = Arrays.asList( new String[] {
		"sz", "expand_sz", "binary", "dword", "", "", "multi_sz" } );
	
	private Vector keys = new Vector();
	private Hashtable values = new Hashtable();
	
	
	public FileWin32RegistryService( String fileName ) throws IOException {
		BufferedReader reader = new BufferedReader(
			new InputStreamReader( new FileInputStream( fileName ), "UTF-8" ) );
		try {
			String line;
			while ( (line = reader.readLine()) != null ) {
				line = line.trim();
				if ( line.length() == 0 || line.startsWith( "#" ) )
					continue;
				String[] fields = line.split( "\\|", -1 );
				keys.addElement( fields[0] + "|" + fields[1] );
				if ( fields.length > 2 )
					values.put( fields[0] + "|" + fields[1] + "|" + fields[2], fields );
			}
		}
		finally {
			reader.close();
		}
	}
	
	/**
	 * A key exists when it is listed or has a key listed under it.
	 */
	public boolean keyExists( int hive, String key ) {
		String name = hive + "|" + key;
		for ( Enumeration e = keys.elements(); e.hasMoreElements(); ) {
			String listed = (String)e.nextElement();
			if ( listed.equals( name ) || listed.startsWith( name + "\\" ) )
				return true;
		}
		return false;
	}
	
	/**
	 * A type the file names but Windows' codes here don't hold is 0.
	 */
	public int getValueType( int hive, String key, String valueName ) throws ServiceException {
		String[] fields = (String[])values.get( hive + "|" + key + "|" + valueName );
		if ( fields == null )
			throw new ServiceException( "registry value " + hive + "\\" + key + "\\" + valueName +
				" does not exist" );
		return TYPE_NAMES.indexOf( fields[3] ) + 1;
	}
	
	/**
	 * With expand true, each %NAME% of an expand_sz value is replaced by the environment variable
	 * NAME where that is set.
	 */
	public String getStringValue( int hive, String key, String valueName, boolean expand )
		throws ServiceException {
		int type = getValueType( hive, key, valueName );
		String data = getValue( hive, key, valueName, type == REG_EXPAND_SZ ? type : REG_SZ )[4];
		if ( !expand || type != REG_EXPAND_SZ )
			return data;
		
		StringBuffer expanded = new StringBuffer();
		int start = 0;
		int open;
		while ( (open = data.indexOf( '%', start )) >= 0 ) {
			int close = data.indexOf( '%', open + 1 );
			if ( close < 0 )
				break;
			String variable = System.getenv( data.substring( open + 1, close ) );
			if ( variable == null ) {
				// The closing % may open the next name.
				expanded.append( data.substring( start, close ) );
				start = close;
			}
			else {
				expanded.append( data.substring( start, open ) ).append( variable );
				start = close + 1;
			}
		}
		return expanded.append( data.substring( start ) ).toString();
	}
	
	public int get32BitValue( int hive, String key, String valueName ) throws ServiceException {
		return (int)Long.parseLong( getValue( hive, key, valueName, REG_DWORD )[4] );
	}
	
	public String[] getMultiStringValue( int hive, String key, String valueName )
		throws ServiceException {
		String[] fields = getValue( hive, key, valueName, REG_MULTI_SZ );
		String[] strings = new String[fields.length - 4];
		System.arraycopy( fields, 4, strings, 0, strings.length );
		return strings;
	}
	
	public byte[] getBinaryValue( int hive, String key, String valueName ) throws ServiceException {
		String hex = getValue( hive, key, valueName, REG_BINARY )[4];
		byte[] data = new byte[hex.length() / 2];
		for ( int i = 0; i < data.length; i++ )
			data[i] = (byte)Integer.parseInt( hex.substring( 2 * i, 2 * i + 2 ), 16 );
		return data;
	}
	
	
	private String[] getValue( int hive, String key, String valueName, int type )
		throws ServiceException {
		if ( getValueType( hive, key, valueName ) != type )
			throw new ServiceException( "registry value " + valueName + " is not of type " + type );
		return (String[])values.get( hive + "|" + key + "|" + valueName );
	}
}
