/*
 * Stand-in for the host installer framework: the builder that wizard beans are built with.
 */
package com.installshield.wizard;

import com.installshield.wizard.service.ServiceBuilderSupport;

public interface WizardBuilderSupport extends ServiceBuilderSupport {
}
