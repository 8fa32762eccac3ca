/*
 * Tests OhInterface's console prompts by swapping the standard streams for byte streams. setUp
 * saves System.in and System.out, sends printed output into a buffer and turns the WinP option
 * off; each test then scripts the reply with answer before prompting; tearDown puts the saved
 * streams back.
 */
package obdatix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import junit.framework.TestCase;

public class OhInterfaceTest extends TestCase implements OhConst {
	private InputStream _in;
	private PrintStream _out;
	private ByteArrayOutputStream _printed;

	public OhInterfaceTest(String name) {
		super(name);
	}

	public void setUp() {
		// Both real streams are kept so that tearDown can restore them for the tests that run
		// afterwards.
		_in = System.in;
		_out = System.out;
		_printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(_printed));
		OhOption.getDefault().setUseWinP(false);
	}

	public void tearDown() {
		System.setIn(_in);
		System.setOut(_out);
	}

	/**
	 * This has to run before the prompt reads, because the new System.in holds only aText.
	 */
	private void answer(String aText) {
		System.setIn(new ByteArrayInputStream(aText.getBytes()));
	}

	public void test_getReply() throws OhError {
		answer("yes" + NEWLINE);
		assertEquals("1", "yes", OhInterface.getReply("Go on? ", "no"));
		assertEquals("2", "Go on? ", _printed.toString());
	}

	public void test_getReplyQuits() {
		// End of input and the reply ^C both quit.
		String[] answers = {"", "^C" + NEWLINE};
		for (int i = 0; i < answers.length; i++) {
			answer(answers[i]);
			try {
				OhInterface.getReply("Go on? ", "no");
				fail("no quit for answer " + i);
			} catch (OhError e) {
				assertEquals("1", "Quit.", e.what());
			}
		}
	}

	public void test_pause() {
		answer(NEWLINE + "next" + NEWLINE);
		OhInterface.pause("Paused.");
		assertEquals("1", "Paused." + NEWLINE + "Hit return key: " + NEWLINE, _printed.toString());
	}
}
