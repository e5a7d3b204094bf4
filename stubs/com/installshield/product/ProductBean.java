/*
 * Stand-in for the host installer framework: a product bean, holding the services it is given.
 */
package com.installshield.product;

import com.installshield.wizard.service.WizardServices;

public class ProductBean {
	
	private WizardServices services;
	
	
	public ProductBean( WizardServices inValue ) {
		services = inValue;
	}
	
	public WizardServices getServices() {
		return services;
	}
}
