/*
 * Stand-in for the host installer framework: the base class of product bean conditions.
 */
package com.installshield.product;

import java.util.Dictionary;
import java.util.Hashtable;

/**
 * A condition attached to a product bean. The host evaluates it through isTrue().
 */
public abstract class ProductBeanCondition {
	
	private int evaluate = 1;
	private ProductBean productBean = null;
	
	
	public void build( ProductBuilderSupport builder ) {
	}
	
	public Dictionary buildCategories() {
		return new Hashtable();
	}
	
	public abstract String defaultName();
	
	public abstract String describe();
	
	protected abstract boolean evaluateTrueCondition();
	
	/**
	 * The condition when evaluate is 1, its negation otherwise.
	 */
	public boolean isTrue() {
		if ( evaluate == 1 )
			return evaluateTrueCondition();
		return !evaluateTrueCondition();
	}
	
	public void logEvent( Object source, String type, Object message ) {
		System.err.println( type + ": " + source.getClass().getName() + ": " + message );
	}
	
	
	public int getEvaluate() {
		return evaluate;
	}
	
	public ProductBean getProductBean() {
		return productBean;
	}
	
	
	public void setEvaluate( int inValue ) {
		evaluate = inValue;
	}
	
	public void setProductBean( ProductBean inValue ) {
		productBean = inValue;
	}
}
