/*
 * Decides an install condition by whether a registry key exists. build declares the registry
 * service as required, and evaluateTrueCondition obtains it through the product bean's services,
 * resolves the key string and asks the service whether that key exists under the configured hive.
 * On a non-Windows target the result depends only on getEvaluate().
 */
package com.installshield.wizard.platform.win32.registry;

import com.installshield.product.ProductBeanCondition;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.wizard.platform.win32.Win32Platform;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.util.Dictionary;

public class Win32RegistryKeyExistsProductBeanCondition extends ProductBeanCondition {
    
	// Persistent properties
    private int hive = 4;
    private String key = "";


	/**
	 * The cast assumes the product builder also implements ServiceBuilderSupport, which is needed
	 * to declare the registry service used during evaluation.
	 */
	public void build(ProductBuilderSupport builder) {
		super.build(builder);
		((ServiceBuilderSupport)builder).putRequiredService("win32RegistryService");
	}
	

	public Dictionary buildCategories() {
		Dictionary categories = super.buildCategories();
		categories.put( "win32ppk", "" );
		return categories;
	}


	public String defaultName() {
		return "Win32RegistryKeyExists";
	}


	public String describe() {
		if ( getEvaluate() == 1 ) {
			return key + " must exist";
		}
		else {
			return key + " must NOT exist";
		}
	}


	protected boolean evaluateTrueCondition() {
		// On a non-Windows target the registry is skipped: the result is false when getEvaluate()
		// is 1 and true otherwise.
		if ( !Win32Platform.targetIsWindowsMachine() )
			return getEvaluate() != 1;

		try {
			WizardServices services = getProductBean().getServices();
			Win32RegistryService regSvc =
				(Win32RegistryService)services.getService("win32RegistryService");

			// The key is resolved first, so it may contain placeholders. The service's answer is
			// returned directly.
			return regSvc.keyExists(hive, services.resolveString(key));
		}
		catch (ServiceException e) {
			// A service failure is logged at error level and is treated as the key being absent.
			logEvent(this, "err", e);
			return false;
		}
	}
    
    
	public int getHive() {
		return hive;
	}

	public String getKey() {
		return key;
	}
    

	public void setHive( int inValue ) {
		hive = inValue;
	}

	public void setKey( String inValue ) {
		key = inValue;
	}


}
