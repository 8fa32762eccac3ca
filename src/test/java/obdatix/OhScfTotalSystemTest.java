package obdatix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

/*====================================================================
	Whole simulations from SCF files

 ====================================================================*/
public class OhScfTotalSystemTest extends TestCase implements OhConst {

	/**
	 * Sends, at the end of each step, factor times the mean of its input over the step.
	 * Parameters: factor and step (s); initial state: the value sent at the initial time.
	 */
	public static class Scaler extends OhElement {
		OhReceiveDouble _in = new OhReceiveDouble("in", 0);
		OhSendDouble _out = new OhSendDouble("out", 0);
		double _factor, _value;
		long _step;

		public void registerReceivePorts() throws OhError {register(_in);}
		public void registerSendPorts() throws OhError {register(_out);}
		public void setParameter(OhBufferedReader aBr) throws OhError {
			try {
				_factor = Double.parseDouble(aBr.readWord());
				_step = Long.parseLong(aBr.readWord());
			} catch (IOException e) {
				throw new OhError(e.toString());
			}
		}
		public void setInitialState(OhBufferedReader aBr) throws OhError {
			try {
				_value = Double.parseDouble(aBr.readWord());
			} catch (IOException e) {
				throw new OhError(e.toString());
			}
		}
		public boolean initialOutput() {
			_out.sendData(_currentTime, _value);
			return true;
		}
		public OhTime calculateTimeStep() {return new OhTime(_step, 0.0);}
		public boolean canYouCalculate() {
			return _in.canYouGetData(_currentTime, OhTimePoint.add(_currentTime, _timeStep));
		}
		public boolean calculate() throws OhError {
			OhTimePoint next = OhTimePoint.add(_currentTime, _timeStep);
			_value = _factor * _in.getMeanData(_currentTime, next);
			_out.sendData(next, _value);
			return true;
		}
		public void saveTerminalState(PrintWriter aPw) {aPw.print(_value);}
	}

	/**
	 * A member of an iterator set: value = factor + gain * input, with the input read at the end
	 * of the 10 s step from the last pass. It has converged when a pass repeats the value of the
	 * one before. Parameters: factor and gain.
	 */
	public static class Relaxer extends Scaler {
		double _gain, _last = Double.NaN;
		int _passes = 0;

		public void setParameter(OhBufferedReader aBr) throws OhError {
			try {
				_factor = Double.parseDouble(aBr.readWord());
				_gain = Double.parseDouble(aBr.readWord());
			} catch (IOException e) {
				throw new OhError(e.toString());
			}
			_step = 10;
		}
		public boolean canYouCalculate() {return true;}
		public boolean calculate() throws OhError {
			OhTimePoint next = OhTimePoint.add(_currentTime, _timeStep);
			_last = _value;
			_value = _factor + _gain * _in.getData(next);
			_out.sendData(next, _value);
			_passes++;
			return true;
		}
		public boolean hasConverged() {return Math.abs(_value - _last) < 1e-12;}
	}

	private File _dir;

	public OhScfTotalSystemTest(String name) {
		super(name);
	}

	public void setUp() throws IOException {
		_dir = Files.createTempDirectory("scf").toFile();
		OhOption.getDefault().setTimeControlOption(TimeControl.GO_BEYOND_TERMINAL_TIME);
	}

	public void tearDown() {
		for (File f : _dir.listFiles()) f.delete();
		_dir.delete();
		OhOption.getDefault().setTimeControlOption(TimeControl.GO_BEYOND_TERMINAL_TIME);
	}

	// Writes a file in the test folder, with %s standing for the folder, and returns its path.
	private String write(String aName, String... aLines) throws IOException {
		File f = new File(_dir, aName);
		try (PrintWriter pw = new PrintWriter(f)) {
			for (String line : aLines) pw.print(String.format(line, _dir.getPath()) + NEWLINE);
		}
		return f.getPath();
	}

	private List<String> read(String aName) throws IOException {
		return Files.readAllLines(new File(_dir, aName).toPath());
	}

	private static String tail(List<String> aLines, int aN) {
		return aLines.subList(aLines.size() - aN, aLines.size()).toString();
	}

	/**
	 * Input file -> sub-system (its relays and a Scaler) -> output file.
	 */
	private OhScfTotalSystem scalerModel() throws IOException, OhError {
		write("rain.txt", "# rainfall", "2003 0 0.0 1.0", "2003 3600 0.0 2.0",
			"2003 7200 0.0 4.0", "2003 10800 0.0 6.0");
		write("sub.scf", "1 1 0 0 1", "[ReceivePorts]", "0 rain 0 OhRelayDouble",
			"[Components]", "0 scaler 0 OhScfTotalSystemTest$Scaler", "[Iterators]",
			"[SendPorts]", "0 flow 0 OhRelayDouble -",
			"[ConnectPorts]", "r 0 c 0 in 0", "c 0 out 0 s 0", "z", "[ConnectComponents]", "z");
		write("param.txt", "{", "basin 0", "{", "scaler 0", "2.0 3600  # factor, step", "}", "}");
		write("init.txt", "2003 0 0.0", "{", "basin 0", "2003 0 0.0", "{", "scaler 0", "0.5", "}", "}");
		return new OhScfTotalSystem(write("model.scf", "# a model", "1 1 0 0 1",
			"[InputPorts]", "0 %s/rain.txt OhInputFileDouble",
			"[Components]", "0 basin 0 OhScfSubSystem %s/sub.scf", "[Iterators]",
			"[OutputPorts]", "0 %s/flow.txt 0 OhOutputFileDouble",
			"[ConnectPorts]", "r 0 c 0 rain 0", "c 0 flow 0 s 0", "z", "[ConnectComponents]", "z"));
	}

	private void runScalerModel(long aTerminalTsec) throws IOException, OhError {
		scalerModel().run(_dir + "/param.txt", _dir + "/init.txt",
			new OhTimePoint(2003, aTerminalTsec), _dir + "/terminal.txt");
	}

	public void test_simulation() throws IOException, OhError {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			// The data end at 10800, before the terminal time.
			runScalerModel(20000);
		} finally {
			System.setOut(out);
		}
		// twice the hourly means of the rainfall, after the initial value
		assertEquals("1", "[2003 0 0.0 0.5, 2003 3600 0.0 3.0, 2003 7200 0.0 6.0, 2003 10800 0.0 10.0]",
			tail(read("flow.txt"), 4));
		assertTrue("2", printed.toString().contains("The simulation stopped at 2003 10800 0.0"));
		// each time as an initial state file has it
		assertEquals("3", "[OhScfTotalSystem totalSystem 0, 2003 10800 0.0, {, OhScfSubSystem basin 0,"
			+ " 2003 10800 0.0, {, OhElement scaler 0, 10.0, }, }]",
			read("terminal.txt").toString());
	}

	public void test_timeControl() throws IOException, OhError {
		// By default the last step may end past the terminal time; otherwise it ends there.
		runScalerModel(5000);
		assertTrue("1", tail(read("flow.txt"), 1).startsWith("[2003 7200 0.0 "));
		OhOption.getDefault().setTimeControlOption(TimeControl.DO_NOT_GO_BEYOND_TERMINAL_TIME);
		runScalerModel(5000);
		assertTrue("2", tail(read("flow.txt"), 1).startsWith("[2003 5000 0.0 "));
	}

	public void test_iteratorSet() throws IOException, OhError {
		// In a sub-system, a = 1 + b / 2 and b = a / 2 meet at a = 4/3 only after several passes
		// over each span; a component there follows the means of a.
		write("param.txt", "{", "loop 0", "{", "a 0", "1 0.5", "b 0", "0 0.5", "follow 0", "1 10",
			"}", "}");
		write("init.txt", "2003 0 0.0", "{", "loop 0", "2003 0 0.0", "{", "a 0", "0.0", "b 0",
			"0.0", "follow 0", "0.0", "}", "}");
		write("sub.scf", "0 1 2 1 2", "[ReceivePorts]", "[Components]",
			"0 follow 0 OhScfTotalSystemTest$Scaler", "[Iterators]",
			"0 a 0 OhScfTotalSystemTest$Relaxer", "1 b 0 OhScfTotalSystemTest$Relaxer",
			"[SendPorts]", "0 a 0 OhRelayDouble -", "1 f 0 OhRelayDouble -", "[RegisterIterators]",
			"2 0 1", "[ConnectPorts]", "i 0 out 0 i 1 in 0", "i 1 out 0 i 0 in 0", "i 0 out 0 s 0",
			"i 0 out 0 c 0 in 0", "c 0 out 0 s 1", "z", "[ConnectComponents]", "i 1 i 0 0", "z");
		OhScfTotalSystem ts = new OhScfTotalSystem(write("model.scf", "0 1 0 0 2",
			"[InputPorts]", "[Components]", "0 loop 0 OhScfSubSystem %s/sub.scf", "[Iterators]",
			"[OutputPorts]", "0 %s/a.txt 0 OhOutputFileDouble", "1 %s/f.txt 0 OhOutputFileDouble",
			"[ConnectPorts]", "c 0 a 0 s 0", "c 0 f 0 s 1", "z", "[ConnectComponents]", "z"));
		ts.run(_dir + "/param.txt", _dir + "/init.txt", new OhTimePoint(2003, 20), _dir + "/t.txt");
		List<String> lines = read("a.txt");
		// the values at 0, 10 and 20
		List<String> data = lines.subList(lines.indexOf("") + 1, lines.size());
		assertEquals("1", 3, data.size());
		for (String line : data.subList(1, 3)) {
			assertEquals("2", 4.0 / 3, Double.parseDouble(line.split(" ")[3]), 1e-9);
		}
		OhSubSystem loop = (OhSubSystem) ts.getComponent("loop", 0);
		OhElement a = (OhElement) loop.getComponent("a", 0);
		assertTrue("3", ((Relaxer) a)._passes > 4);
		// [ConnectComponents] handed a to b
		assertSame("4", a, ((OhElement) loop.getComponent("b", 0))._objectArray[0]);
		assertEquals("5", new OhTimePoint(2003, 20), ts.getCurrentTime());
		// the follower waits for each span to converge: the means of a over 0..10 and 10..20
		lines = read("f.txt");
		for (int i = 1; i <= 2; i++) {
			String line = lines.get(lines.size() - 3 + i);
			assertEquals("6", i * 2.0 / 3, Double.parseDouble(line.split(" ")[3]), 1e-9);
		}
		// a sub-system made in code takes as many iterator sets as its init is given
		OhSubSystem s = new OhScfSubSystem() {
			public void registerIterators() throws OhError {
				register(new Object[] {new Relaxer()});
				register(new Object[] {new Relaxer()});
			}
			public void connectPorts() {}
			public void connectComponents() {}
		};
		s.init("s", 0, 0, 2);
		s.construct();
	}

	public void test_malformedScf() throws IOException, OhError, InterruptedException {
		// A sub-system's SCF file stops the construction as the total system's does.
		String[][] subs = {{"File not found", null}, {"For input string: \"x\"", "1 x 0 0 0"},
			{"The id number 0 was expected", "1 0 0 0 0", "[ReceivePorts]", "1 rain 0 OhRelayDouble"},
			{"no [Components] section", "0 0 0 0 0", "[ReceivePorts]", "[Parts]"}};
		for (String[] sub : subs) {
			if (sub[1] != null) write("sub.scf", Arrays.copyOfRange(sub, 1, sub.length));
			try {
				new OhScfTotalSystem(write("bad.scf", "0 1 0 0 0", "[InputPorts]", "[Components]",
					"0 basin 0 OhScfSubSystem %s/sub.scf", "[Iterators]", "[OutputPorts]"));
				fail(sub[0]);
			} catch (OhError e) {
				assertTrue(sub[0], e.what().contains(sub[0]));
			}
		}
		try {
			new OhScfTotalSystem(write("bad.scf", "0 0 0 0 0", "[Inputs]"));
			fail("1");
		} catch (OhError e) {
			assertTrue("2", e.what().contains("no [InputPorts] section"));
		}
		write("rain.txt", "2003 0 0.0 1.0");
		OhScfTotalSystem ts = new OhScfTotalSystem(write("bad.scf", "1 0 0 0 0",
			"[InputPorts]", "0 %s/rain.txt OhInputFileDouble", "[Components]", "[Iterators]",
			"[OutputPorts]", "[ConnectPorts]", "r 0 c 3 x 0", "z", "[ConnectComponents]", "z"));
		try {
			ts.construct();
			fail("3");
		} catch (OhError e) {
			assertTrue("4", e.what().endsWith("Illegal element number: c 3"));
		}
		// The program reports a word where a number belongs in the file, not in its arguments.
		String scf = write("bad.scf", "1 0 0 0 0", "[InputPorts]", "0 %s/rain.txt OhInputFileDouble",
			"[Components]", "[Iterators]", "[OutputPorts]", "[ConnectPorts]", "r 0 c one x 0", "z");
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
			System.getProperty("java.class.path"), "obdatix.OhScfTotalSystem", scf, "p", "i", "2003",
			"10", "t").redirectErrorStream(true).start();
		assertEquals("5", "java.lang.NumberFormatException: For input string: \"one\"",
			new String(p.getInputStream().readAllBytes()).trim());
		assertEquals("6", 1, p.waitFor());
	}
}
