/*
 * Stand-in for the host installer framework: a builder that records the services an installer needs.
 */
package com.installshield.wizard.service;

public interface ServiceBuilderSupport {
	
	public void putRequiredService( String inValue );
}
