/*
 * Checks OhArrayList's size, start index and last element against a fixture. setUp rebuilds the
 * fixture before every test, so changes made in one test do not reach another.
 */
package obdatix;

import junit.framework.TestCase;

public class OhArrayListTest extends TestCase {
	OhArrayList<Integer> _a;
	
	public OhArrayListTest(String name) {
		super(name);
	}
	
	/**
	 * Fills the list with Integers 0 to 9, so it holds ten items and its last element is 9.
	 */
	public void setUp() {
		// fixture
		_a = new OhArrayList<Integer>();
		for (int i=0; i<10; i++) {
			_a.add(new Integer(i));
		}
	}
	
	public void tearDown() {}
	
	public void test_foo() {
		int expected = 10;
		int actual = _a.size();
		assertEquals("test_foo", expected, actual);
	}
	
	/**
	 * A fresh list and the filled fixture both report start index 0.
	 */
	public void test_constructors() {
		OhArrayList<Integer> x = new OhArrayList<Integer>();
		assertEquals("test_constructorsA", 0, x.size());
		assertEquals("test_constructorsB", 0, x.getStartIndex());
		assertEquals("test_constructorsC", 10, _a.size());
		assertEquals("test_constructorsD", 0, _a.getStartIndex());
		Integer y = _a.getLastElement();
		assertEquals("test_constructorsE", 9, y.intValue());
	}
	
	public void test_removeHeadRange() {
	}
}
