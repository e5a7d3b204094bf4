/*
 * Does the host installer framework's part for one registry condition: reads the registry from a
 * file, sets the condition's properties, attaches it to a bean, builds and evaluates it.
 *
 * java [-Dos.name=Windows] -cp target/classes RegistryConditionExample <registry file>
 *     <condition class> [property=value ...]
 */

import com.installshield.product.ProductBean;
import com.installshield.product.ProductBeanCondition;
import com.installshield.wizard.RecordingBuilder;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.platform.win32.FileWin32RegistryService;
import com.installshield.wizard.service.WizardServices;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

public class RegistryConditionExample {
	
	/**
	 * The arguments are read in order: the registry file, then the condition class, then the
	 * property settings. Every property is set before a bean is attached, build runs before
	 * isTrue, and isTrue is called last.
	 */
	public static void main( String[] args ) throws Exception {
		if ( args.length < 2 ) {
			System.err.println( "usage: RegistryConditionExample <registry file> <condition class>" +
				" [property=value ...]" );
			System.exit( 2 );
		}
		
		WizardServices services = new WizardServices();
		// The constructor reads the whole file at once, so a missing or unreadable file fails here
		// with IOException before any condition is made.
		services.putService( "win32RegistryService", new FileWin32RegistryService( args[0] ) );
		// The second argument is a simple class name resolved inside the registry package, for
		// example Win32RegistryKeyExistsWizardBeanCondition, so a fully qualified name fails. The
		// class needs a no-argument constructor.
		Object condition = Class.forName(
			"com.installshield.wizard.platform.win32.registry." + args[1] )
			.getDeclaredConstructor().newInstance();
		
		PropertyDescriptor[] properties =
			Introspector.getBeanInfo( condition.getClass() ).getPropertyDescriptors();
		for ( int i = 2; i < args.length; i++ ) {
			// The split is at the first =, so hive=2 gives hive and 2, and a=b=c gives a and b=c.
			// An argument with no = makes indexOf return -1, and substring then throws
			// StringIndexOutOfBoundsException.
			String name = args[i].substring( 0, args[i].indexOf( '=' ) );
			String text = args[i].substring( name.length() + 1 );
			PropertyDescriptor property = null;
			for ( int j = 0; j < properties.length; j++ ) {
				if ( properties[j].getName().equals( name ) && properties[j].getWriteMethod() != null )
					property = properties[j];
			}
			if ( property == null )
				throw new IllegalArgumentException( args[1] + " has no property " + name );
			
			// Only int and boolean properties are converted. Integer.valueOf throws
			// NumberFormatException on text such as ten, and Boolean.valueOf gives false for
			// anything other than true in any case.
			Object value = text;
			if ( property.getPropertyType() == int.class )
				value = Integer.valueOf( text );
			else if ( property.getPropertyType() == boolean.class )
				value = Boolean.valueOf( text );
			property.getWriteMethod().invoke( condition, new Object[] { value } );
		}
		
		RecordingBuilder builder = new RecordingBuilder();
		boolean isTrue;
		// Every class that is not a WizardBeanCondition is cast to ProductBeanCondition, so a
		// class of neither kind throws ClassCastException here.
		if ( condition instanceof WizardBeanCondition ) {
			WizardBeanCondition wizardCondition = (WizardBeanCondition)condition;
			wizardCondition.setWizardBean( new WizardBean( services ) );
			wizardCondition.build( builder );
			print( wizardCondition.defaultName(), wizardCondition.buildCategories(),
				wizardCondition.describe() );
			isTrue = wizardCondition.isTrue();
		}
		else {
			ProductBeanCondition productCondition = (ProductBeanCondition)condition;
			productCondition.setProductBean( new ProductBean( services ) );
			productCondition.build( builder );
			print( productCondition.defaultName(), productCondition.buildCategories(),
				productCondition.describe() );
			isTrue = productCondition.isTrue();
		}
		// The builder holds whatever build put into it, in the order build put it there.
		System.out.println( "required services: " + builder.getRequiredServices() );
		System.out.println( "archived classes: " + builder.getClasses() );
		System.out.println( "condition is " + isTrue );
	}
	
	private static void print( String defaultName, Object categories, String description ) {
		System.out.println( "defaultName: " + defaultName );
		System.out.println( "categories: " + categories );
		System.out.println( "describe: " + description );
	}
}
