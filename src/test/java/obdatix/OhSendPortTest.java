/*
 * Tests the data-pack stock of the send port through a mock subclass that fixes the data type to
 * "double", discards string sends and reports a fixed necessary-from time. Most tests run the same
 * sequence: build the mock, call doSwitch once while swallowing any OhError, stock double packs in
 * ascending time order, then call setDataPackArray before reading counts, times or packs back. The
 * doSwitch test expects a second call to fail with an "already been set" error. The last tests
 * trim the stock from the oldest end and check the text format written by saveSendPortStock.
 */
package obdatix;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;
import java.util.regex.Pattern;

import junit.framework.TestCase;

public class OhSendPortTest extends TestCase implements OhConst {
    public OhSendPortTest(String name) {
        super(name);
    }

    public void setUp(){
    }

    public void tearDown(){
    }
    
    //テスト用クラス
    static class OhSendPortMoc extends OhSendPort {
        /**
         * The test argument is ignored; the mock only needs the superclass no-argument
         * constructor.
         */
        OhSendPortMoc(OhSendPortTest test){
            super();
        }

        public String dataType(){
            return "double";
        }
        public void sendByString(String aDstr){
            //何もしない
        }
        /**
         * Returns a fresh point each call, at the same 2003/25/0. values that tpc uses in the
         * getDataPack tests.
         */
        public OhTimePointImmutable getNecessaryTimeFrom(){
            return new OhTimePoint(2003,25,0.);
        }
    }

    public void test_setDctVec(){
        OhSendPort sp;
        Vector dctvec, anotherDctvec;

        sp = new OhSendPortMoc(this);
        dctvec = new Vector();
        dctvec.add(DataConnectionType.STEP);
        // Only the size and the first element are compared, so the test passes whether the port
        // keeps this Vector or a copy of it.
        sp.setDctVec(dctvec);

        anotherDctvec = sp.getDctVec();
        assertEquals("test_setDctVecA", dctvec.size(), anotherDctvec.size());
        assertEquals("test_setDctVecB", dctvec.get(0), anotherDctvec.get(0));
    }

    public void test_getDctVec(){
        // テストすることがあるか？
    }
    public void test_doSwitch(){
        OhSendPort sp;
        String str;

        sp = new OhSendPortMoc(this);
        try{
            // The first switch is expected to succeed, but an OhError here is only printed, so the
            // count check below is what fails the test.
            sp.doSwitch();
        }catch(OhError e){
            System.out.println(e.what());
        }
        // Reads the field directly rather than through getNumberOfDataPacks, so no
        // setDataPackArray call is needed first.
        assertEquals("test_doSwitchA", 0, sp._numberOfDataPacks);

        str = "";
        try{
            // A second switch is expected to throw; if nothing is thrown, str stays empty and the
            // pattern check below fails.
            sp.doSwitch();
        }catch(OhError e){
            str = e.what();
        }
        boolean match;
        // The (?s) flag lets the dot match line breaks, so a multi-line error message still
        // matches when the phrase sits on any line.
        match = Pattern.matches("(?s).*has already been set.*", str);
        if(!match)
            fail("OhError message does not match with one expteced.");
    }
    
    public void test_calReq(){
    }
    
    public void test_dataPackStock(){
        OhSendPort sp;
        OhDataPackDouble dp;

        sp = new OhSendPortMoc(this);
        try{
            // The empty catch means a failing switch surfaces only through the assertion below.
            sp.doSwitch();
        }catch(OhError e){};
        dp = new OhDataPackDouble(new OhTimePoint(), 1.5);
        sp.dataPackStock(dp);
        // Stocked packs are expected to be counted only after setDataPackArray, so this call must
        // come between stocking and reading.
        sp.setDataPackArray();
        assertEquals("test_dataPackStock", 1, sp.getNumberOfDataPacks());
    }

    // DataPackArrayを渡されるほうの機能テスト
    public void test_getDataPackArray0(){
        OhSendPort sp;
        OhDataPackDouble dp;
        OhArrayList list;
        OhDataPackDouble targetdp;
        boolean f;

        sp = new OhSendPortMoc(this);
        try{
            sp.doSwitch();
        }catch(OhError e){};
        dp = new OhDataPackDouble(new OhTimePoint(2003,0,0.0), 1.5);
        sp.dataPackStock(dp);
        sp.setDataPackArray();

        list = sp.getDataPackArray();
        targetdp = (OhDataPackDouble)list.get(0);
        // Compared with equals, so a copy of the pack with equal contents also passes.
        f = targetdp.equals(dp);
        assertEquals("test_getDatapackArray0", true, f);
    }
    
    // DataPackArrayを取りに行くほうの機能テスト
    public void test_getDataPackArray1(){
        OhSendPort sp;
        OhDataPackDouble dp;
        OhArrayList[] listPack;
        int[] listSizePack;
        OhDataPackDouble targetdp;
        boolean f;

        sp = new OhSendPortMoc(this);
        try{
            sp.doSwitch();
        }catch(OhError e){};
        dp = new OhDataPackDouble(new OhTimePoint(2003,0,0.0), 1.5);
        sp.dataPackStock(dp);
        sp.setDataPackArray();

        // One-slot arrays act as out parameters: slot 0 starts null and the test expects
        // getDataPackArray to fill it, while the size array is passed but never checked.
        listPack = new OhArrayList[1];
        listPack[0] = null;
        listSizePack = new int[1];
        sp.getDataPackArray(listPack, listSizePack);
        targetdp = (OhDataPackDouble)listPack[0].get(0);
        f = targetdp.equals(dp);
        assertEquals("test_getDatapackArray1", true, f);
    }
    
    public void test_getDataPack(){
    }

    public void test_getOldestDataTime(){
        OhSendPort sp;
        OhDataPackDouble dp0;
        OhDataPackDouble dp1;
        OhTimePointImmutable tp;
        boolean f;

        sp = new OhSendPortMoc(this);
        try{
            sp.doSwitch();
        }catch(OhError e){};
        dp0 = new OhDataPackDouble(new OhTimePoint(2003,0,0.0), 1.5);
        sp.dataPackStock(dp0);
        // Packs at 2003/0 and 2003/10 are stocked oldest first, so the oldest time must equal
        // dp0's.
        dp1 = new OhDataPackDouble(new OhTimePoint(2003,10,0.0), 1.5);
        sp.dataPackStock(dp1);
        sp.setDataPackArray();
        tp = sp.getOldestDataTime();

        f = dp0.getDataTime().equals(tp);
        assertEquals("test_getOldestDataTime", true, f);
    }

    public void test_getNewestDataTime(){
        OhSendPort sp;
        OhDataPackDouble dp0;
        OhDataPackDouble dp1;
        OhTimePointImmutable tp;
        boolean f;

        sp = new OhSendPortMoc(this);
        try{
            sp.doSwitch();
        }catch(OhError e){};
        dp0 = new OhDataPackDouble(new OhTimePoint(2003,0,0.0), 1.5);
        sp.dataPackStock(dp0);
        dp1 = new OhDataPackDouble(new OhTimePoint(2003,10,0.0), 1.5);
        sp.dataPackStock(dp1);
        sp.setDataPackArray();
        tp = sp.getNewestDataTime();

        // With the same two packs, the newest time must equal the later pack's, dp1's.
        f = dp1.getDataTime().equals(tp);
        assertEquals("test_getNewestDataTime", true, f);
    }

    public void test_getNumberOfDatapacks(){
        OhSendPort sp;
        OhDataPackDouble dp0;
        OhDataPackDouble dp1;

        sp = new OhSendPortMoc(this);
        try{
            sp.doSwitch();
        }catch(OhError e){};
        dp0 = new OhDataPackDouble(new OhTimePoint(2003,0,0.0), 1.5);
        sp.dataPackStock(dp0);
        dp1 = new OhDataPackDouble(new OhTimePoint(2003,10,0.0), 1.5);
        sp.dataPackStock(dp1);
        sp.setDataPackArray();
        // Both stocked packs are expected to count, giving 2.
        assertEquals("test_getNumberOfDatapacks", 2, sp.getNumberOfDataPacks());
    }

    public void test_getDataPack0(){
        OhSendPort sp;
        OhDataPackDouble dp0;
        OhDataPackDouble dp1;
        OhTimePoint tpa,tpb,tpc;
        Object[] former, later;
        boolean f;

        sp = new OhSendPortMoc(this);
        try{
            sp.doSwitch();
        }catch(OhError e){};
        dp0 = new OhDataPackDouble(new OhTimePoint(2003,10,0.0), 1.5);
        sp.dataPackStock(dp0);
        dp1 = new OhDataPackDouble(new OhTimePoint(2003,20,0.0), 1.5);
        sp.dataPackStock(dp1);
        sp.setDataPackArray();

        // Query times sit around the packs at 10 and 20: 5 is before both, 15 lies between them
        // and 25 is after both.
        tpa = new OhTimePoint(2003,5,0.);
        tpb = new OhTimePoint(2003,15,0.);
        tpc = new OhTimePoint(2003,25,0.);
        former = new Object[1];
        former[0]=null;
        later = new Object[1];
        later[0]=null;

        // The single-slot former and later arrays receive results and are reused without being
        // reset between calls.
        f = sp.getDataPack(former,tpb,later,'b');
        assertEquals("test_getDataPack0A", true, f);

        // Mode 'f' at time 5, before the first pack, is expected to return false.
        f = sp.getDataPack(former,tpa,later,'f');
        assertEquals("test_getDataPack0B", false, f);

        // Mode 'l' at time 25, after the last pack, is also expected to return false.
        f = sp.getDataPack(former,tpc,later,'l');
        assertEquals("test_getDataPack0C", false, f);
    }
    
    public void test_getDataPack1(){
        OhSendPort sp;
        OhDataPackDouble dp0;
        OhDataPackDouble dp1;
        OhTimePoint tpa,tpb,tpc;
        Object[] former, later;
        boolean f;

        sp = new OhSendPortMoc(this);
        try{
            sp.doSwitch();
        }catch(OhError e){};
        dp0 = new OhDataPackDouble(new OhTimePoint(2003,10,0.0), 1.5);
        sp.dataPackStock(dp0);
        dp1 = new OhDataPackDouble(new OhTimePoint(2003,20,0.0), 1.5);
        sp.dataPackStock(dp1);
        sp.setDataPackArray();

        tpa = new OhTimePoint(2003,5,0.);
        tpb = new OhTimePoint(2003,15,0.);
        tpc = new OhTimePoint(2003,25,0.);
        former = new Object[1];
        former[0]=null;
        later = new Object[1];
        later[0]=null;

        // The same three queries without a mode character must give the same true, false, false
        // results as the moded form.
        f = sp.getDataPack(former,tpb,later);
        assertEquals("test_getDataPack0A", true, f);

        f = sp.getDataPack(former,tpa,later);
        assertEquals("test_getDataPack0B", false, f);

        f = sp.getDataPack(former,tpc,later);
        assertEquals("test_getDataPack0C", false, f);
    }

    public void test_reduceDatapackStock(){
        OhSendPort sp;
        OhTimePoint tp0, tp1, tp2;
        OhDataPackDouble dp0, dp1, dp2;

        sp = new OhSendPortMoc(this);
        try{
            sp.doSwitch();
        }catch(OhError e){};
        tp0 = new OhTimePoint(2003, 10, 0.0);
        dp0 = new OhDataPackDouble(tp0, 1.5);
        sp.dataPackStock(dp0);
        tp1 = new OhTimePoint(2003, 20, 0.0);
        dp1 = new OhDataPackDouble(tp1, 2.5);
        sp.dataPackStock(dp1);
        tp2 = new OhTimePoint(2003, 30, 0.0);
        dp2 = new OhDataPackDouble(tp2, 3.5);
        sp.dataPackStock(dp2);
        sp.setDataPackArray();

        // Times are compared through toString, so only their printed forms must agree.
        assertEquals("1", tp0.toString(),
                     sp.getOldestDataTime().toString());
        // With packs at 10, 20 and 30, one reduction is expected to drop only the pack at 10,
        // leaving 20 as the oldest and 30 as the newest.
        sp.reduceDataPackStock();
        assertEquals("2", tp1.toString(),
                     sp.getOldestDataTime().toString());
        assertEquals("3", tp2.toString(),
                     sp.getNewestDataTime().toString());
    }

    public void test_forgetDataPackStock(){
        OhSendPort sp;
        OhTimePoint tp0, tp1, tp2;
        OhDataPackDouble dp0, dp1, dp2;

        sp = new OhSendPortMoc(this);
        try{
            sp.doSwitch();
        }catch(OhError e){};
        tp0 = new OhTimePoint(2003, 10, 0.0);
        dp0 = new OhDataPackDouble(tp0, 1.5);
        sp.dataPackStock(dp0);
        tp1 = new OhTimePoint(2003, 20, 0.0);
        dp1 = new OhDataPackDouble(tp1, 2.5);
        sp.dataPackStock(dp1);
        tp2 = new OhTimePoint(2003, 30, 0.0);
        dp2 = new OhDataPackDouble(tp2, 3.5);
        sp.dataPackStock(dp2);
        sp.setDataPackArray();

        assertEquals("1", tp0.toString(),
                     sp.getOldestDataTime().toString());
        // Forgetting before 25 is expected to drop only the pack at 10 and keep the one at 20,
        // although 20 is also earlier than 25.
        sp.forgetDataPackStock(new OhTimePoint(2003, 25, 0.0));
        assertEquals("2", tp1.toString(),
                     sp.getOldestDataTime().toString());
        assertEquals("3", tp2.toString(),
                     sp.getNewestDataTime().toString());
    }

    // 未実装
    public void test_clearDataPack(){
    }

    // 未実装
    public void test_setProtectPastDataFlag(){
    }

    public void test_saveSendPortStock(){
        OhSendPort sp;
        OhTimePoint tp0, tp1;
        OhDataPackDouble dp0, dp1;
        StringWriter buffer;
        PrintWriter out;
        String result, expected;

        sp = new OhSendPortMoc(this);
        try{
            sp.doSwitch();
        }catch(OhError e){};
        tp0 = new OhTimePoint(2003, 10, 0.0);
        dp0 = new OhDataPackDouble(tp0, 1.5);
        sp.dataPackStock(dp0);
        tp1 = new OhTimePoint(2003, 20, 0.0);
        dp1 = new OhDataPackDouble(tp1, 2.5);
        sp.dataPackStock(dp1);
        sp.setDataPackArray();

        buffer = new StringWriter();
        out = new PrintWriter(buffer);
        // The writer wraps a StringWriter so the text can be read back and compared.
        sp.saveSendPortStock(out);

        result = buffer.toString();
        // The expected format is a count line tagged "# _numberOfDataPacks", then for each pack a
        // blank line followed by its three time fields and its value, each wrapped in parentheses
        // on its own line; NEWLINE comes from OhConst.
        expected = "(2) # _numberOfDataPacks" + NEWLINE +
            NEWLINE +
            "(2003)" + NEWLINE +
            "(10)" + NEWLINE +
            "(0.0)" + NEWLINE +
            "(1.5)" + NEWLINE +
            NEWLINE +
            "(2003)" + NEWLINE +
            "(20)" + NEWLINE +
            "(0.0)" + NEWLINE +
            "(2.5)" + NEWLINE;
        assertEquals("1", expected, result);
    }
}
