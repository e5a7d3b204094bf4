/*
 * Stand-in for the host installer framework: a condition comparing a source string to compareText.
 */
package com.installshield.wizardx.conditions;

import com.installshield.wizard.WizardBeanCondition;

/**
 * True when the source given to setSource equals compareText.
 */
public abstract class StringComparisonWizardBeanCondition extends WizardBeanCondition {
	
	private String compareText = "";
	private String source = "";
	
	
	protected boolean evaluateTrueCondition() {
		return source.equals( compareText );
	}
	
	
	public String getCompareText() {
		return compareText;
	}
	
	
	public void setCompareText( String inValue ) {
		compareText = inValue;
	}
	
	public void setSource( String inValue ) {
		source = inValue;
	}
}
