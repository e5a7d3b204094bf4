/*
 * Stand-in for the host installer framework: the builder that product beans are built with.
 */
package com.installshield.product;

public interface ProductBuilderSupport {
}
