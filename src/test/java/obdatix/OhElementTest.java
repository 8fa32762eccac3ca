/*
 * Holds OhElementMoc, a subclass of OhElement whose overrides register no ports and ignore their
 * readers and writers. They return true from each boolean method and OhTime.ZERO as the time step,
 * so an element can be built without any model behaviour.
 */
package obdatix;

import java.io.PrintWriter;

import junit.framework.TestCase;

public class OhElementTest extends TestCase {
	public OhElementTest(String name) {
		super(name);
	}

	public void setUp() {
		
	}

	public void tearDown() {}
	
	public static class OhElementMoc extends OhElement {
		private final OhElementTest test;
		
		public OhElementMoc(OhElementTest test) {
			this.test = test;
		}
		
		public void registerReceivePorts() throws OhError {}
		public void registerSendPorts() throws OhError {}
		public void setParameter(OhBufferedReader aBr) throws OhError {}
		public void setInitialState(OhBufferedReader aBr) throws OhError {}
		public boolean initialOutput() throws OhError {return true;}
		public OhTime calculateTimeStep() throws OhError {return OhTime.ZERO;}
		public boolean canYouCalculate() throws OhCannotGetDataError, OhError {return true;}
		public boolean calculate() throws OhCannotGetDataError, OhError {return true;}
		public boolean work() throws OhCannotGetDataError, OhError {return true;}
		public void saveTerminalState(PrintWriter aPr) {}
	}

	public void test_foo() {
	}

}
