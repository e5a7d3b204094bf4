/*
 * Stand-in for the host installer framework: a condition comparing a source string to compareText.
 */
package com.installshield.product.conditions;

import com.installshield.product.ProductBeanCondition;

/**
 * True when the source given to setSource equals compareText.
 */
public abstract class StringComparisonProductBeanCondition extends ProductBeanCondition {
	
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
