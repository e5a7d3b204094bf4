/*
 * Stand-in for the host installer framework: the failure of a wizard service.
 */
package com.installshield.wizard.service;

public class ServiceException extends Exception {
	
	public ServiceException( String inValue ) {
		super( inValue );
	}
}
