/*
 * Stand-in for the host installer framework: the services that an installer's beans reach.
 */
package com.installshield.wizard.service;

import java.util.Hashtable;

/**
 * Services registered by name. Resolves no expressions: resolveString returns its argument.
 */
public class WizardServices {
	
	private Hashtable services = new Hashtable();
	
	
	public Object getService( String name ) throws ServiceException {
		Object service = services.get( name );
		if ( service == null )
			throw new ServiceException( "no service registered as " + name );
		return service;
	}
	
	public void putService( String name, Object service ) {
		services.put( name, service );
	}
	
	public String resolveString( String inValue ) {
		return inValue;
	}
}
