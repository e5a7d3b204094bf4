/*
 * Decides an install condition by reading a registry value, turning it into text and handing that
 * text to the inherited string comparison. evaluateTrueCondition looks up the registry service,
 * makes sure a converter exists, reads the value through RegistryUtils.getRegistryValueAsString
 * with the key and value name resolved, passes the result to setSource, and then lets the
 * superclass compare it against the configured text. build declares the registry service and
 * packages the helper classes this path needs at run time. On a non-Windows target the result
 * depends only on getEvaluate().
 */
package com.installshield.wizard.platform.win32.registry;

import com.installshield.archive.ArchiveBuilderSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.conditions.StringComparisonProductBeanCondition;
import com.installshield.wizard.platform.win32.Win32Platform;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.io.IOException;
import java.util.Dictionary;

public class Win32RegistryStringComparisonProductBeanCondition extends StringComparisonProductBeanCondition {
	
	// Persistent properties
	private int hive = 4;
	private String key = "";
	private String valueName = "";
	/**
	 * Passed unchanged to RegistryUtils.getRegistryValueAsString on each evaluation.
	 */
	private boolean expandStringValue = true;
	
	// Other fields
	Win32RegistryValueConverter converter = null;
	
	
	public void build(ProductBuilderSupport builder) {
		super.build(builder);
		((ServiceBuilderSupport)builder).putRequiredService("win32RegistryService");
		// Packages the superclass, RegistryUtils and the converter types that
		// evaluateTrueCondition loads. A custom converter class is packaged only if
		// specifyConverter ran before build, and the default converter is packaged in every case
		// because evaluation may create one. An IOException is logged rather than thrown.
		try {
			((ArchiveBuilderSupport)builder).putClass(
				StringComparisonProductBeanCondition.class.getName());
			((ArchiveBuilderSupport)builder).putClass(
				RegistryUtils.class.getName());
			((ArchiveBuilderSupport)builder).putClass(
				Win32RegistryValueConverter.class.getName());
			if ( converter != null )
				((ArchiveBuilderSupport)builder).putClass( converter.getClass().getName() );
			
			((ArchiveBuilderSupport)builder).putClass(
				DefaultWin32RegistryValueConverter.class.getName());
		}
		catch (IOException e) {
			((ArchiveBuilderSupport)builder).logEvent(this, "err", e);
		}
	}
	
	
	public Dictionary buildCategories() {
		Dictionary categories = super.buildCategories();
		categories.put( "win32ppk", "" );
		return categories;
	}
	
	
	public String defaultName() {
		return "Win32RegistryStringComparison";
	}
	
	public String describe() {
		if ( getEvaluate() == 1 ) {
			return valueName + " must match " +
				getCompareText();
		}
		else {
			return valueName + " must NOT match " +
				getCompareText();
		}
	}
	
	protected boolean evaluateTrueCondition() {
		// Without a Windows target the registry is skipped: the result is false when getEvaluate()
		// is 1 and true otherwise.
		if ( !Win32Platform.targetIsWindowsMachine() )
			return getEvaluate() != 1;
		
		try {
			WizardServices services = getProductBean().getServices();
			Win32RegistryService regSvc =
				(Win32RegistryService)services.getService("win32RegistryService");
			
			// Created only on the first evaluation that has no specified converter, and then kept
			// for later calls.
			if ( converter == null )
				converter = new DefaultWin32RegistryValueConverter();
			
			// The registry value, converted to text, becomes the comparison source, and
			// super.evaluateTrueCondition then makes the actual decision.
			super.setSource( RegistryUtils.getRegistryValueAsString( regSvc, converter,
				hive, services.resolveString(key), services.resolveString(valueName),
				expandStringValue ) );
				
			return super.evaluateTrueCondition();
		}
		catch (ServiceException e) {
			// A service failure is logged at error level and the condition evaluates to false,
			// with no comparison made.
			logEvent(this, "err", e);
			return false;
		}
	}
	
	
	public boolean getExpandStringValue() {
		return expandStringValue;
	}
	
	public int getHive() {
		return hive;
	}
	
	public String getKey() {
		return key;
	}
		
	/**
	 * Builds a label from the unresolved properties without reading the registry; for example,
	 * hive 4, key "Software\App" and value name "Ver" give "4\Software\App\Ver".
	 */
	public String getSource() {
		return getHive() + "\\" +
			getKey() + "\\" +
			getValueName();
	}
    
	public String getValueName() {
		return valueName;
	}
	
	/**
	 * Returns null until specifyConverter is called or the first evaluation installs the default
	 * converter.
	 */
	public Win32RegistryValueConverter retrieveConverter() {
		return converter;
	}
	
	
	public void setExpandStringValue(boolean expandStringValue) {
		this.expandStringValue = expandStringValue;
	}
	
	public void setHive( int inValue ) {
		hive = inValue;
	}
	
	public void setKey( String inValue ) {
		key = inValue;
	}
	
	public void setValueName( String inValue ) {
		valueName = inValue;
	}

	public void specifyConverter(Win32RegistryValueConverter inVal) {
		converter = inVal;
	}

}
