/*
 * Checks the registry conditions against the registry file in the test resources, which setUp
 * registers as win32RegistryService while os.name is set to a Windows name, and which tearDown
 * restores afterwards. The helpers build wizard-bean conditions on hive 2 under SOFTWARE\Acme,
 * while the product-bean tests set theirs up inline. Each test attaches a bean holding the shared
 * services before calling build or isTrue. Assertions cover the result of each comparison, the
 * negation that evaluate gives, and what build records in the builder.
 */
package com.installshield.wizard.platform.win32.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.installshield.product.ProductBean;
import com.installshield.wizard.RecordingBuilder;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.platform.win32.FileWin32RegistryService;
import com.installshield.wizard.service.WizardServices;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The six conditions on stand-in beans, reading the registry file in the test resources.
 */
public class RegistryConditionTest {
	
	private static final String ACME = "SOFTWARE\\Acme";
	
	private String osName;
	/**
	 * JUnit 4 makes a new instance for each test method, so these start empty every time and the
	 * exact list comparisons on builder are not disturbed by other tests.
	 */
	private WizardServices services = new WizardServices();
	private RecordingBuilder builder = new RecordingBuilder();
	
	@Before
	public void setUp() throws Exception {
		osName = System.getProperty( "os.name" );
		// Any value starting with Windows would do; offWindowsIsFalseForBothEvaluations overrides
		// it to Linux, and tearDown puts the saved value back either way.
		System.setProperty( "os.name", "Windows 10" );
		// Going through toURI and File turns the resource URL into a file path, so escaped
		// characters such as spaces in the path are decoded.
		services.putService( "win32RegistryService",
			new FileWin32RegistryService(
				new File( getClass().getResource( "/registry.txt" ).toURI() ).getPath() ) );
	}
	
	@After
	public void tearDown() {
		System.setProperty( "os.name", osName );
	}
	
	private Win32RegistryKeyExistsWizardBeanCondition keyExists( String key ) {
		Win32RegistryKeyExistsWizardBeanCondition condition =
			new Win32RegistryKeyExistsWizardBeanCondition();
		condition.setWizardBean( new WizardBean( services ) );
		// FileWin32RegistryService looks entries up by hive|key, so this hive must match the first
		// field of the file's lines exactly as written.
		condition.setHive( 2 );
		condition.setKey( key );
		return condition;
	}
	
	private Win32RegistryDwordComparisonWizardBeanCondition dword( int operation, int compareValue ) {
		Win32RegistryDwordComparisonWizardBeanCondition condition =
			new Win32RegistryDwordComparisonWizardBeanCondition();
		condition.setWizardBean( new WizardBean( services ) );
		condition.setHive( 2 );
		condition.setKey( ACME );
		condition.setValueName( "Version" );
		condition.setOperation( operation );
		condition.setCompareValue( compareValue );
		return condition;
	}
	
	private Win32RegistryStringComparisonWizardBeanCondition string( String valueName,
		String compareText ) {
		Win32RegistryStringComparisonWizardBeanCondition condition =
			new Win32RegistryStringComparisonWizardBeanCondition();
		condition.setWizardBean( new WizardBean( services ) );
		condition.setHive( 2 );
		condition.setKey( ACME );
		condition.setValueName( valueName );
		condition.setCompareText( compareText );
		return condition;
	}
	
	@Test
	public void keyExistsOnWizardBean() {
		Win32RegistryKeyExistsWizardBeanCondition condition = keyExists( ACME );
		condition.build( builder );
		assertEquals( Arrays.asList( new Object[] { "win32RegistryService" } ),
			builder.getRequiredServices() );
		assertTrue( condition.isTrue() );
		assertTrue( keyExists( "SOFTWARE\\Widgets\\Gadget" ).isTrue() );
		// The file service counts a key only when it is listed or has a listed key under it after
		// a backslash, so Widget, a bare prefix of Widgets, is false.
		assertFalse( keyExists( "SOFTWARE\\Widget" ).isTrue() );
	}
	
	@Test
	public void keyExistsOnProductBean() {
		Win32RegistryKeyExistsProductBeanCondition condition =
			new Win32RegistryKeyExistsProductBeanCondition();
		condition.setProductBean( new ProductBean( services ) );
		condition.setHive( 2 );
		condition.setKey( ACME );
		condition.build( builder );
		assertEquals( 1, builder.getRequiredServices().size() );
		assertTrue( condition.isTrue() );
		// Changing the hive after build still changes the result, because the registry is read
		// again on each isTrue; hive 4 has no Acme entry.
		condition.setHive( 4 );
		assertFalse( condition.isTrue() );
	}
	
	@Test
	public void dwordComparisonOnWizardBean() {
		// The value is 10; the rows are the five operations, the columns compareValue 9, 10, 11.
		boolean[][] expected = { { false, true, false }, { true, false, false },
			{ true, true, false }, { false, false, true }, { false, true, true } };
		// The table gives operation 0 as equal, 1 as greater than, 2 as at least, 3 as less than
		// and 4 as at most, with the registry value on the left; for example, operation 3 with
		// compareValue 11 gives 10 < 11, true.
		for ( int operation = 0; operation < 5; operation++ )
			for ( int i = 0; i < 3; i++ )
				assertEquals( "operation " + operation + ", compareValue " + (9 + i),
					expected[operation][i], dword( operation, 9 + i ).isTrue() );
		// A missing value gives false instead of throwing, with evaluate at its default of 1.
		Win32RegistryDwordComparisonWizardBeanCondition missing = dword( 0, 0 );
		missing.setValueName( "Missing" );
		assertFalse( missing.isTrue() );
	}
	
	@Test
	public void dwordComparisonOnProductBean() {
		Win32RegistryDwordComparisonProductBeanCondition condition =
			new Win32RegistryDwordComparisonProductBeanCondition();
		condition.setProductBean( new ProductBean( services ) );
		condition.setHive( 2 );
		condition.setKey( ACME );
		condition.setValueName( "Version" );
		condition.setOperation( Win32RegistryDwordComparisonProductBeanCondition.COMPARE_LESS_THAN );
		condition.setCompareValue( 11 );
		condition.build( builder );
		assertEquals( 1, builder.getRequiredServices().size() );
		assertTrue( condition.isTrue() );
	}
	
	@Test
	public void offWindowsIsFalseForBothEvaluations() {
		// False is expected with evaluate at 1 and also at 0, so the result off Windows is not
		// negated.
		System.setProperty( "os.name", "Linux" );
		Win32RegistryKeyExistsWizardBeanCondition condition = keyExists( ACME );
		assertFalse( condition.isTrue() );
		condition.setEvaluate( 0 );
		assertFalse( condition.isTrue() );
	}
	
	@Test
	public void stringComparisonOnWizardBean() {
		assertTrue( string( "Name", "Acme Tool" ).isTrue() );
		Win32RegistryStringComparisonWizardBeanCondition other = string( "Name", "Other" );
		assertFalse( other.isTrue() );
		// Evaluate 0 negates the comparison: Acme Tool does not equal Other, so the negation is
		// true.
		other.setEvaluate( 0 );
		assertTrue( other.isTrue() );
	}
	
	@Test
	public void stringComparisonOnProductBeanExpands() {
		Win32RegistryStringComparisonProductBeanCondition condition =
			new Win32RegistryStringComparisonProductBeanCondition();
		condition.setProductBean( new ProductBean( services ) );
		condition.setHive( 2 );
		condition.setKey( ACME );
		condition.setValueName( "Home" );
		// Home is expanded by default, so it matches PATH plus \bin; once expansion is off, it
		// reads as the literal %PATH%\bin.
		condition.setCompareText( System.getenv( "PATH" ) + "\\bin" );
		assertTrue( condition.isTrue() );
		condition.setExpandStringValue( false );
		assertFalse( condition.isTrue() );
		condition.setCompareText( "%PATH%\\bin" );
		assertTrue( condition.isTrue() );
	}
	
	@Test
	public void otherTypesThroughDefaultConverter() {
		// The DWORD 10 reads as 10, the multi-string as one;two joined by semicolons, and the two
		// bytes 0x0a and 0xff as 0aff, two lower-case hex digits per byte.
		assertTrue( string( "Version", "10" ).isTrue() );
		assertTrue( string( "Paths", "one;two" ).isTrue() );
		assertTrue( string( "Data", "0aff" ).isTrue() );
		assertFalse( string( "Big", "1" ).isTrue() );
	}
	
	@Test
	public void specifiedConverterIsUsedAndArchived() {
		Win32RegistryStringComparisonWizardBeanCondition condition = string( "Version", "ten" );
		// Only the DWORD conversion is overridden, so Version reads as ten, while the other
		// conversions come from the default class.
		Win32RegistryValueConverter converter = new DefaultWin32RegistryValueConverter() {
			public String convert32BitValue( int inValue ) {
				return "ten";
			}
		};
		condition.specifyConverter( converter );
		condition.build( builder );
		// The converter's own class is archived first and then its superclass, so an anonymous
		// subclass brings DefaultWin32RegistryValueConverter along after the base condition,
		// RegistryUtils and the interface.
		assertEquals( Arrays.asList( new Object[] {
			"com.installshield.wizardx.conditions.StringComparisonWizardBeanCondition",
			RegistryUtils.class.getName(), Win32RegistryValueConverter.class.getName(),
			converter.getClass().getName(), DefaultWin32RegistryValueConverter.class.getName() } ),
			builder.getClasses() );
		assertTrue( condition.isTrue() );
	}
}
