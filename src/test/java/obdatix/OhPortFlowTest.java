/*
 * Tests how data packs move between ports: a sender through a relay to a receiver, an input file
 * into an output file, and four sender types each into an output file. setUp makes a new temporary
 * folder for each test and tearDown removes it. connect links both directions of a pair, and each
 * test switches its senders with doSwitch after wiring them and before any data is sent or
 * written.
 */
package obdatix;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.List;

import junit.framework.TestCase;

/*====================================================================
	Data passed from senders through relays, input files and output files

 ====================================================================*/
public class OhPortFlowTest extends TestCase implements OhConst {
	private File _dir;

	public OhPortFlowTest(String name) {
		super(name);
	}

	public void setUp() throws IOException {
		_dir = Files.createTempDirectory("flow").toFile();
	}

	public void tearDown() {
		// Only files directly inside the folder are deleted, so a test that makes a subfolder
		// would leave the folder behind: File.delete returns false for a folder that is not empty.
		for (File f : _dir.listFiles()) f.delete();
		_dir.delete();
	}

	private String path(String aName) {
		return new File(_dir, aName).getPath();
	}

	/**
	 * The sender needs the receiver to pass packs on, and the receiver needs the sender to read
	 * packs and to reduce its stock.
	 */
	private static void connect(OhPort aSender, OhPort aReceiver) throws OhError {
		aSender.registerReceiver(aReceiver);
		aReceiver.setSender(aSender);
	}

	public void test_relay() throws OhError {
		OhSendDouble sp = new OhSendDouble("sp", 0);
		sp.setDataConnectionType(DataConnectionType.STEP);
		// The relay is made from its class name and sits between sp and rp as both a receiver and
		// a sender.
		OhRelayPort rlp = (OhRelayPort) OhPort.create("OhRelayDouble");
		OhReceiveDouble rp = new OhReceiveDouble("rp", 0);
		connect(sp, rlp);
		connect(rlp, rp);
		sp.doSwitch();
		rlp.doSwitch();
		assertTrue("1", rp.areYouReady());
		// At 12 s the STEP type takes the value of the later pack, the one at 20 s, which gives
		// 2.0.
		sp.sendByString("2003 10 0.0 1.0");
		sp.sendByString("2003 20 0.0 2.0");
		sp.sendByString("2003 30 0.0 3.0");
		// The receiver reads the sender's packs with the sender's connection type.
		assertEquals("2", 2.0, rp.getData(new OhTimePoint(2003, 12)), 0.001);
		// Reducing from the receiver reaches the sender; a receiver with no owner needs all data.
		rp.reduceDataPackStock();
		assertEquals("3", 3, sp.getNumberOfDataPacks());
	}

	public void test_inputToOutputFile() throws OhError, IOException {
		String in = path("rain.txt");
		try (PrintWriter pw = new PrintWriter(in)) {
			// The "#" line and the blank line are skipped, and the surrounding spaces are trimmed.
			// The multiply header doubles the file's values, so 1.5 becomes 3.0 and 2.5 becomes
			// 5.0. The pack that sendByString adds later at 7200 keeps its 4.0.
			pw.print("# rainfall" + NEWLINE + "#& dctVec 1 1" + NEWLINE + "#& multiply 2.0" + NEWLINE
				+ NEWLINE + "2003 0 0.0 1.5" + NEWLINE + "  2003 3600 0.0 2.5  " + NEWLINE);
		}
		OhInputFile ifile = new OhInputFileDouble(in);
		OhOutputFileDouble ofile = new OhOutputFileDouble(path("out.txt"));
		connect(ifile, ofile);
		ifile.doSwitch();
		ifile.inputData();
		// The second outputData call adds the pack that was sent after the first call, which makes
		// three data lines in all.
		ofile.outputData();
		ifile.sendByString("2003 7200 0.0 4.0");
		ofile.outputData();

		List<String> lines = Files.readAllLines(new File(path("out.txt")).toPath());
		// The header written out names the file's own path, followed by a trailing space.
		assertEquals("1", "# " + path("out.txt") + " ", lines.get(0));
		assertTrue("2", lines.contains("#& dctVec 1  1"));
		assertEquals("3", "[2003 0 0.0 3.0, 2003 3600 0.0 5.0, 2003 7200 0.0 4.0]",
			lines.subList(lines.size() - 3, lines.size()).toString());

		// The written file reads back with its connection type.
		OhInputFileDouble back = new OhInputFileDouble(path("out.txt"));
		back.inputData();
		assertEquals("4", DataConnectionType.STEP, back.getDctVec().get(0));
		assertEquals("5", 3, back.getNumberOfDataPacks());
		// The pack at index 1 is the one at 3600, and it is still 5.0, so reading the file back
		// does not apply the factor a second time.
		assertEquals("6", 5.0, ((OhDataPackDouble) back.getDataPackArray().get(1)).getDataValue());
	}

	public void test_outputFileTypes() throws OhError, IOException {
		OhSendFloat sf = new OhSendFloat("sf", 0);
		OhSendInt si = new OhSendInt("si", 0);
		String longIn = path("long.txt");
		try (PrintWriter pw = new PrintWriter(longIn)) {
			// The long input file multiplies 7 by 3, which gives the 21 expected in l.txt.
			pw.print("#& multiply 3" + NEWLINE + "2003 0 0.0 7" + NEWLINE);
		}
		OhInputFileLong sl = new OhInputFileLong(longIn);
		OhSendDouble sd = new OhSendDouble("sd", 0);
		OhSendPort[] senders = {sf, si, sl, sd};
		// the last one writes through OhOutputFile.outputData itself
		OhOutputFile[] files = {new OhOutputFileFloat(path("f.txt")),
			new OhOutputFileInt(path("i.txt")), new OhOutputFileLong(path("l.txt")),
			new OhOutputFile(path("d.txt")) {
				// makeStringData is left empty here, yet d.txt still gets its values.
				public String dataType() {return "double";}
				public void makeStringData(String aStr, Object aDataPack) {}
			}};
		for (int k = 0; k < 4; k++) {
			connect(senders[k], files[k]);
			senders[k].doSwitch();
		}
		sf.sendData(new OhTimePoint(2003, 0), 1.5f);
		si.sendData(new OhTimePoint(2003, 0), 7);
		sd.sendData(new OhTimePoint(2003, 0), 2.5);
		sl.inputData();
		for (OhOutputFile f : files) f.outputData();
		// The same text goes to every sender: float and double files print it as 8.0, while int
		// and long files print 8.
		for (OhSendPort sp : senders) sp.sendByString("2003 60 0.0 8");
		// The second call finds no new pack, so the last two lines show no duplicate.
		for (OhOutputFile f : files) {
			f.outputData();
			// nothing new, nothing written
			f.outputData();
		}
		String[] expected = {"[2003 0 0.0 1.5, 2003 60 0.0 8.0]", "[2003 0 0.0 7, 2003 60 0.0 8]",
			"[2003 0 0.0 21, 2003 60 0.0 8]", "[2003 0 0.0 2.5, 2003 60 0.0 8.0]"};
		for (int k = 0; k < 4; k++) {
			List<String> lines = Files.readAllLines(new File(files[k].getObjectName()).toPath());
			// Each assertion is labelled with the file's class name, so a failure names the type.
			assertEquals(files[k].getClassName(), expected[k],
				lines.subList(lines.size() - 2, lines.size()).toString());
		}
	}
}
