/*
 * Decides an install condition by reading a 32-bit registry value and comparing it with a fixed
 * integer using one of five operators. build declares the registry service as required, and
 * evaluateTrueCondition later fetches that service through the product bean's services, resolves
 * the key and value name, reads the value and applies the operator held in operation. On a
 * non-Windows target no registry is read, and the answer depends only on getEvaluate(). All
 * configuration comes from the bean properties set through the setters.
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

public class Win32RegistryDwordComparisonProductBeanCondition extends ProductBeanCondition {
	
	// Fields for evaluation.
	public static final int COMPARE_EQUAL = 0;
	/**
	 * Codes for operation, with the stored registry value as the left operand, so
	 * COMPARE_GREATER_THAN holds when the stored value exceeds compareValue.
	 */
	public static final int COMPARE_GREATER_THAN = 1;
	public static final int COMPARE_GREATER_EQUAL = 2;
	public static final int COMPARE_LESS_THAN = 3;
	public static final int COMPARE_LESS_EQUAL = 4;
	
	
	// Persistent properties
	private int hive = 4;
	private String key = "";
	private String valueName = "";
	private int operation = COMPARE_EQUAL;
	private int compareValue = 0;
	
	
	/**
	 * Declares the registry service as required so that evaluateTrueCondition can look it up
	 * later, and the cast assumes the product builder also implements ServiceBuilderSupport.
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
		return "Win32RegistryDwordComparison";
	}
	
	public String describe() {
		// Uses valueName as configured, before resolveString, so any placeholders in it appear
		// unresolved in the description.
		if ( getEvaluate() == 1 ) {
			return valueName + " must match " +
				getCompareValue();
		}
		else {
			return valueName + " must NOT match " +
				getCompareValue();
		}
	}
	
	protected boolean evaluateTrueCondition() {
		// Without a Windows target the registry is skipped: the result is false when getEvaluate()
		// is 1 and true for any other value.
		if ( !Win32Platform.targetIsWindowsMachine() )
			return getEvaluate() != 1;
		
		boolean returnVal = false;
		
		try {
			WizardServices services = getProductBean().getServices();
			Win32RegistryService regSvc =
				(Win32RegistryService)services.getService("win32RegistryService");
			
			// Key and value name pass through resolveString before the lookup, so they may contain
			// placeholders that are filled in at run time.
			int testValue = regSvc.get32BitValue(hive, services.resolveString(key),
				services.resolveString(valueName));
			
			// With operation 2, a stored value of 5 and compareValue 5, the result is true. An
			// operation outside 0 to 4 matches no branch and leaves the result false.
			if ( operation == COMPARE_EQUAL )
				returnVal = (testValue == compareValue);
			else if ( operation == COMPARE_GREATER_THAN )
				returnVal = (testValue > compareValue);
			else if ( operation == COMPARE_GREATER_EQUAL )
				returnVal = (testValue >= compareValue);
			else if ( operation == COMPARE_LESS_THAN )
				returnVal = (testValue < compareValue);
			else if ( operation == COMPARE_LESS_EQUAL )
				returnVal = (testValue <= compareValue);
		}
		catch (ServiceException e) {
			// A failed service lookup or read is only logged at warning level, and the condition
			// then evaluates to false.
			logEvent(this, "wrn", e);
		}
		
		return returnVal;
	}
	
	
	public int getCompareValue() {
		return compareValue;
	}
	
	public int getHive() {
		return hive;
	}
	
	public String getKey() {
		return key;
	}
	
	public int getOperation() {
		return operation;
	}
	
	public String getValueName() {
		return valueName;
	}
	
	
	public void setCompareValue( int inValue ) {
		compareValue = inValue;
	}

	public void setHive( int inValue ) {
		hive = inValue;
	}

	public void setKey( String inValue ) {
		key = inValue;
	}

	public void setOperation( int inValue ) {
		operation = inValue;
	}

	public void setValueName( String inValue ) {
		valueName = inValue;
	}

	
}
