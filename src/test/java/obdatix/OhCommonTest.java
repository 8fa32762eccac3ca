/*
 * Checks that OhCommon.addPrefix puts "% " before each line of a two-line text, including a last
 * line with no trailing NEWLINE. NEWLINE comes from implementing OhConst.
 */
package obdatix;

import junit.framework.TestCase;

public class OhCommonTest extends TestCase implements OhConst {
	public OhCommonTest(String name) {
		super(name);
	}
	
	public void setUp() {}
	public void tearDown() {}
	
	public void test_addPrefix() {
		StringBuffer str = new StringBuffer();
		str.append("first line" + NEWLINE);
		str.append("second line");
		String appendedString = OhCommon.addPrefix(str.toString(), "% ");
		String expected = "% first line" + NEWLINE + "% second line";
		assertEquals("test_addPrefix", expected, appendedString);
	}
}
