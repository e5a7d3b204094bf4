/*
 * Stand-in for the host installer framework's builder: records, in order, the services required
 * and the classes put into the archive, and writes no archive.
 */
package com.installshield.wizard;

import com.installshield.archive.ArchiveBuilderSupport;
import com.installshield.product.ProductBuilderSupport;

import java.util.Vector;

public class RecordingBuilder
	implements WizardBuilderSupport, ProductBuilderSupport, ArchiveBuilderSupport {
	
	private Vector requiredServices = new Vector();
	private Vector classes = new Vector();
	
	
	public void putRequiredService( String inValue ) {
		requiredServices.addElement( inValue );
	}
	
	public void putClass( String inValue ) {
		classes.addElement( inValue );
	}
	
	public void logEvent( Object source, String type, Object message ) {
		System.err.println( type + ": " + source.getClass().getName() + ": " + message );
	}
	
	
	public Vector getClasses() {
		return classes;
	}
	
	public Vector getRequiredServices() {
		return requiredServices;
	}
}
