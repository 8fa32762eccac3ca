/*
 * Tests the sender port through two mocks: a sender whose data queries return fixed answers and
 * whose reduceDataPackStock records a message, and a receive port that always reports itself
 * ready. The readiness and printing tests connect the two with registerReceiver, then call
 * doSwitch, and check readiness before and after the switch as well as the text printConnection
 * writes. A separate test checks that reduceDataPackStock reaches the mock's override.
 */
package obdatix;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;
import java.util.regex.Pattern;

import junit.framework.TestCase;

public class OhSenderPortTest extends TestCase implements OhConst {
    public OhSenderPortTest(String name) {
        super(name);
    }

    public void setUp(){
    }

    public void tearDown(){
    }

    //テスト用クラス
    static class OhSenderPortMoc extends OhSenderPort {
        /**
         * Stays null until reduceDataPackStock runs; the test reads it to prove the override was
         * called.
         */
        String _message;

        public OhSenderPortMoc(OhSenderPortTest test){
            super();
        }
        /**
         * The name and number go to the superclass and appear in printConnection output, for
         * example "sp 0".
         */
        public OhSenderPortMoc(OhSenderPortTest test,String aPortName,
                               int aPortNumber){
            super(aPortName, aPortNumber);
        }

        public String dataType(){
            return "double";
        }
        public Vector getDctVec(){
            return null;
        }
        public void setDataPackArray(){
            // nop
        }
        public boolean canYouGetData(OhTimePointImmutable aTFrom,
                                     OhTimePointImmutable aTTo){
            return true;
        }
        public void getDataPackArray(OhArrayList[] aDpArray, int[] aNumOfDp){
            // nop
        }
        public OhArrayList getDataPackArray(){
            return null;
        }
        public boolean getDataPack(Object[] aFormer, OhTimePoint aDataTime,
                                   Object[] aLater, char aMode){
            return true;
        }
        public void reduceDataPackStock(){
            _message = "reduceDataPackStock was called";
        }
        public int getNumberOfDataPacks(){
            return 0;
        }
        public OhTimePointImmutable getNewestDataTime(){
            return new OhTimePoint();
        }
        public OhTimePointImmutable getOldestDataTime(){
            return new OhTimePoint();
        }
    }

    static class OhReceivePortMoc extends OhReceivePort {
        public OhReceivePortMoc(OhSenderPortTest test){
            super();
        }
        public OhReceivePortMoc(OhSenderPortTest test,String aPortName,
                                int aPortNumber){
            super(aPortName, aPortNumber);
        }

        public String dataType(){return "double";}
        /**
         * Always ready, so any change in the sender's readiness comes from the sender's own state.
         */
        public boolean areYouReady(){return true;}
        public void setDataPackArray(){
        }
        public boolean canYouGetData(OhTimePoint aTFrom,OhTimePoint aTTo){
            return true;
        }
        public void getDataPackArray(OhArrayList[] aDpArray, int[] aNumOfDp){
        }
        public OhTimePointImmutable getOldestDataTime(){
            return new OhTimePoint();
        }
        public OhTimePointImmutable getNewestDataTime(){
            return new OhTimePoint();
        }
        public int getNumberOfDataPacks(){
            return 0;
        }
        public boolean getDataPack(Object[] aFormer,OhTimePoint _dataTime,
                                   Object[] aLater,char aMode){
            return true;
        }
        public OhTimePointImmutable getNecessaryTimeTo(){
            return new OhTimePoint();
        }
        public OhTimePointImmutable getNecessaryTimeFrom(){
            return new OhTimePoint();
        }
    }

    public void test_foo(){
    }

    public void test_areYouReady(){
        OhSenderPort a;
        OhReceivePort b;

        a = new OhSenderPortMoc(this, "sp", 0);
        b = new OhReceivePortMoc(this, "rp", 1);
        try{
            a.registerReceiver(b);
            // Even with a receiver registered, the sender is expected not to be ready before
            // doSwitch. This assertion sits inside the try, so an OhError from registerReceiver
            // would skip it, while the check after the catch always runs.
            assertEquals("test_areYouReadyA", false, a.areYouReady());
            a.doSwitch();
        }catch(OhError e){};
        assertEquals("test_areYouReadyB", true, a.areYouReady());
    }

    public void test_printConnection(){
        StringWriter buffer;
        PrintWriter out;
        OhSenderPort a;
        OhReceivePort b;
        String expected;
        boolean match;

        buffer = new StringWriter();
        out = new PrintWriter(buffer);
        a = new OhSenderPortMoc(this, "sp", 0);
        a.printConnection(out, "> ");
        // A sender with no receiver is expected to print text containing "Not connected"
        // somewhere, across lines.
        match = Pattern.matches("(?s).*Not connected.*", buffer.toString());
        if(!match)
            fail("The result of printConnection() does not "
                 + "match with one expteced.");

        StringWriter buffera;
        PrintWriter outa;

        buffera = new StringWriter();
        outa = new PrintWriter(buffera);
        b = new OhReceivePortMoc(this, "rp", 1);
        try{
            a.registerReceiver(b);
            // The catch prints any error but keeps going, so a failed connection shows only as a
            // mismatch below.
            a.doSwitch();
        }catch(OhError e){System.out.println(e.what());};
        a.printConnection(outa, "% ");
        // Every line starts with the given prefix. The sender's class name, port name and number
        // sit in a parenthesised block, with a space before the class name. The receiver's block
        // adds "Connected > " after the prefix.
        expected = "% (" + NEWLINE +
            "% " + " OhSenderPort sp 0" + NEWLINE +
            "% )" + NEWLINE +
            "% Connected > (" + NEWLINE +
            "% Connected > " + " OhReceivePort rp 1" + NEWLINE +
            "% Connected > )" + NEWLINE;
        assertEquals("test_printConnection", expected,
                     buffera.toString());
    }

    public void test_reduceDataPackStock(){
        OhSenderPort a;

        a = new OhSenderPortMoc(this);
        // Built with the no-argument constructor; the call goes to the mock's override, which sets
        // _message.
        a.reduceDataPackStock();

        assertEquals("test_reduceDataPackStock",
                     "reduceDataPackStock was called",
                     ((OhSenderPortMoc)a)._message);
    }

}
