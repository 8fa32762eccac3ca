/*
 * Checks the time handling that OhDataPack gives its subclasses, using a minimal subclass. A new
 * pack has the default time point, with year 0, and after setDataTime, getDataTime equals the
 * point that was set.
 */
package obdatix;

import java.io.PrintWriter;

import junit.framework.TestCase;

public class OhDataPackTest extends TestCase {
    public OhDataPackTest(String name) {
        super(name);
    }

    /**
     * A concrete subclass that returns "Foo" as its type and writes nothing, so only inherited
     * behaviour is exercised.
     */
    public static class OhDataPackMoc extends OhDataPack {
		private final OhDataPackTest test;
		
		public OhDataPackMoc(OhDataPackTest test) {
			this.test = test;
		}
		
		public String dataType() {
			return "Foo";
		}
		
		public void dpack2File(PrintWriter os) {
		}
		
		public void dpack2Ofile(PrintWriter os) {
		}
    }

    public void testOhDataPack() {
		OhDataPack a = new OhDataPackMoc(this);
		OhTimePointImmutable tp = a.getDataTime();
		int year = tp.getYear();
		assertEquals("testOhDataType", 0, year);
		OhTimePoint dtp = new OhTimePoint();
		assertEquals("testOhDataType", true, tp.equals(dtp));
    }

    public void testSetDataTime() {
		OhDataPack a = new OhDataPackMoc(this);
		OhTimePoint tp = new OhTimePoint(2003, 10L);
		a.setDataTime(tp);
		assertEquals("testSetDataTime", true, a.getDataTime().equals(tp));
    }

}
