/*
 * Stand-in for the host installer framework: a wizard bean, holding the services it is given.
 */
package com.installshield.wizard;

import com.installshield.wizard.service.WizardServices;

public class WizardBean {
	
	private WizardServices services;
	
	
	public WizardBean( WizardServices inValue ) {
		services = inValue;
	}
	
	public WizardServices getServices() {
		return services;
	}
}
