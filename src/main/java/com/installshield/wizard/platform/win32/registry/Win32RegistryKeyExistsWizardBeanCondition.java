/*
 * Decides a wizard condition by whether a registry key exists. build declares the registry service
 * as required, and evaluateTrueCondition obtains it through the wizard bean's services, resolves
 * the key string and returns the service's keyExists answer for the configured hive. On a
 * non-Windows target the result depends only on getEvaluate().
 */
package com.installshield.wizard.platform.win32.registry;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32Platform;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.util.Dictionary;

public class Win32RegistryKeyExistsWizardBeanCondition extends WizardBeanCondition {
    
    // Persistent properties
    private int hive = 4;
    private String key = "";


	public void build(WizardBuilderSupport builder) {
		super.build(builder);
		// Registers the registry service so that evaluateTrueCondition can look it up from the
		// wizard services.
		builder.putRequiredService("win32RegistryService");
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
		// Without a Windows target the result is false when getEvaluate() is 1 and true for any
		// other value.
		if ( !Win32Platform.targetIsWindowsMachine() )
			return getEvaluate() != 1;

		try {
			WizardServices services = getWizardBean().getServices();
			Win32RegistryService regSvc =
				(Win32RegistryService)services.getService("win32RegistryService");

			// resolveString runs before the lookup, so the key may hold placeholders filled in at
			// run time.
			return regSvc.keyExists(hive, services.resolveString(key));
		}
		catch (ServiceException e) {
			// A failed lookup or query is logged at error level and reported as a missing key.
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
