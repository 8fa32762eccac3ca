/*
 * Tests how OhReceivePort works with its sender, using two stub subclasses. The receive-port stub
 * answers every query with true, zero or a new default OhTimePoint. The sender stub records in a
 * field which of its calls reached it. After setSender links the two, calReq and
 * reduceDataPackStock are called on the receiver, and the sender's recorded message shows whether
 * the call got through. printConnection is checked by matching its output text before and after
 * linking. Several test methods have empty bodies and so pass without checking anything.
 */
package obdatix;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;
import java.util.regex.Pattern;

import junit.framework.TestCase;

/*====================================================================
    OhReceivePort Test$

 ====================================================================*/
public class OhReceivePortTest extends TestCase {

    /**
     * Receive-port stub. Its overrides answer true, 0 or a new default OhTimePoint, and its
     * setDataPackArray and getDataPackArray do nothing, so the results under test come from the
     * code inherited from OhReceivePort.
     */
    static class OhReceivePortMoc extends OhReceivePort {
        public OhReceivePortMoc(String aPortName, int aPortNumber) {
            super(aPortName, aPortNumber);
        }

        //==========================================================
        // client methods
        //==========================================================
        public String dataType() {return "double";}
        /**
         * Always ready, so readiness never holds up a call made on this stub.
         */
        public boolean areYouReady() {
            return true;
        }
        //==========================================================
        // server methods
        //==========================================================
        public void setDataPackArray() {
        }
        /**
         * Claims any time range can be served, whatever aTFrom and aTTo are.
         */
        public boolean canYouGetData(OhTimePoint aTFrom, OhTimePoint aTTo) {
            return true;
        }
        public void getDataPackArray(
                OhArrayList[] aDpArray, int[] aNumOfDp) {
        }
        public OhTimePointImmutable getOldestDataTime() {
            return new OhTimePoint();
        }

        public OhTimePointImmutable getNewestDataTime() {
            return new OhTimePoint();
        }

        public int getNumberOfDataPacks() {
            return 0;
        }

        /**
         * Accepts any pack request without filling aFormer or aLater.
         */
        public boolean canYouGetDataPack(Object[] aFormer, OhTimePoint _dataTime, Object[] aLater, char aMode) {
            return true;
        }

        public OhTimePointImmutable getNecessaryTimeTo() {
            return new OhTimePoint();
        }

        public OhTimePointImmutable getNecessaryTimeFrom() {
            return new OhTimePoint();
        }
    };

    /**
     * Sender stub. calReq and reduceDataPackStock do no work; each writes a fixed text into
     * _message, so a test can tell which of them the linked receiver called. getDctVec and
     * getDataPackArray return null.
     */
    static class OhSenderPortMoc extends OhSenderPort {
	    /**
	     * Null until calReq or reduceDataPackStock runs; each call overwrites it, so only the
	     * latest call shows.
	     */
	    String _message;// package friendly

	    public OhSenderPortMoc(String aPortName, int aPortNumber) {
            super(aPortName, aPortNumber);
        }

        //==========================================================
        // client methods
        //==========================================================
        public String dataType() {return "double";}
        public Vector getDctVec() {
            return null;
        }
        public void setDataPackArray() {
        }

        //==========================================================
        // server methods
        //==========================================================
        public boolean canYouGetData(OhTimePointImmutable aTFrom, OhTimePointImmutable aTTo) {
            return true;
        }
        
        public void getDataPackArray(
                OhArrayList[] aDpArray, int[] aNumOfDp) {
        }

        public OhArrayList getDataPackArray() {
            return null;
        }

        public boolean getDataPack( Object[] aFormer, OhTimePoint _dataTime, Object[] aLater, char aMode) {
            return true;
        }

        /**
         * Marks the call instead of computing anything, so the test needs no data in the stock.
         */
        public void calReq() throws OhCannotGetDataError, OhError {
	        _message = "calReq was called";
        }


        public void reduceDataPackStock() {
	        _message = "reduceDataPackStock was called";
	    }


	    /**
	     * Read by test_calReq and test_reduceDataPackStock to see which stub call was made.
	     */
	    public String getMessage() {
	        return _message;
	    }


        public int getNumberOfDataPacks() {
            return 0;
        }

        public OhTimePointImmutable getNewestDataTime() {
            return new OhTimePoint();
        }

        public OhTimePointImmutable getOldestDataTime() {
            return new OhTimePoint();
        }
    }


    public OhReceivePortTest(String name){
       super(name);
    }

    public void setUp() {
    }

    public void tearDown() {}

    public void test_Foo(){}

    public void test_constructors(){

        //constructor with porname-string and portnumber
        OhReceivePortMoc rp = new OhReceivePortMoc("rp", 0);
        // The assertion expects the base name "OhReceivePort" even though the object is the stub
        // subclass.
        assertEquals("test_constructors", "OhReceivePort", rp.getClassName());
        assertEquals("test_constructors", "rp", rp.getObjectName());
        assertEquals("test_constructors", 0, rp.getObjectNumber());
    }

    public void test_setSender(){
        OhReceivePortMoc rp_mock = new OhReceivePortMoc("rp", 0);
        OhSenderPortMoc sp_mock = new OhSenderPortMoc("sp", 0);
        try {
            // Only checks that linking runs; an OhError fails the test.
            rp_mock.setSender(sp_mock);
        } catch(OhError e) {
            fail(e.what());
        }
    }

    public void test_areYouReady(){
    }

    public void test_setDataPackArray(){
    }

    public void test_getNumberOfDataPacks(){
    }

    public void test_canYouGetData(){
    }

    public void test_getDataPackArray(){
    }

    public void test_getNecessaryTimeFrom(){
    }

    public void test_getNecessaryTimeTo(){
    }

    /**
     * A receiver's calReq is expected to reach its linked sender's calReq. Errors are only
     * printed, so failure shows up through the assertion below, where _message would still be
     * null.
     */
    public void test_calReq(){
        OhReceivePortMoc rp_mock = new OhReceivePortMoc("rp", 0);
        OhSenderPortMoc sp_mock = new OhSenderPortMoc("sp", 0);
        try {
            rp_mock.setSender(sp_mock);
            rp_mock.calReq();
        } catch(OhError e) {
            System.out.println(e.what());
        } catch(OhCannotGetDataError e) {
            System.out.println(e.what());
        }
        // Casting to Object selects the assertEquals(String, Object, Object) overload, which
        // compares with equals.
        assertEquals("test_calReq", (Object) "calReq was called", (Object) sp_mock.getMessage());

    }


    public void test_reduceDataPackStock(){
        OhReceivePortMoc rp_mock = new OhReceivePortMoc("rp", 0);
        OhSenderPortMoc sp_mock = new OhSenderPortMoc("sp", 0);
        try {
           rp_mock.setSender(sp_mock);
        } catch(OhError e) {
           System.out.println(e.what());
        }
        // If setSender had failed, no sender would be linked, _message would stay null and the
        // assertion would fail.
        rp_mock.reduceDataPackStock();
        assertEquals("test_reduceDataPackStock", (Object) "reduceDataPackStock was called", (Object) sp_mock.getMessage());
        
    }

    /**
     * Compares printConnection output for an unlinked port with its output after linking.
     */
    public void test_printConnection(){
        
        // case when nothing to be connected
        StringWriter buffer = new StringWriter();
        // PrintWriter over a Writer adds no buffer of its own, so buffer.toString() sees the text
        // without a flush.
        PrintWriter out = new PrintWriter(buffer);
        
        OhReceivePortMoc rp_mock = new OhReceivePortMoc("rp", 0);
        rp_mock.printConnection(out, "> ");
        String result = buffer.toString();
        // Pattern.matches must match the whole string, hence the leading and trailing ".*". "(?s)"
        // lets "." cross line breaks, so the marker may sit on any line of the multi-line output.
        boolean match = Pattern.matches("(?s).*Not connected.*", result);
        if (!match){
            fail("The result of printConnection() does not match with one expteced.");
        }

        // case when connected
        OhSenderPortMoc sp_mock = new OhSenderPortMoc("sp", 0);
        try {
            rp_mock.setSender(sp_mock);
        } catch(OhError e) {
            System.out.println(e.what());
        } 
        // A fresh buffer, so the second check sees only the output printed after linking.
        buffer = new StringWriter();
        out = new PrintWriter(buffer);
        rp_mock.printConnection(out, "> ");
        result = buffer.toString();
        // "Connected < " is the marker expected once a sender is linked.
        match = Pattern.matches("(?s).*Connected < .*", result);
        if (!match){
            fail("The result of printConnection() does not match with one expteced.");
        }        
    }    
}
