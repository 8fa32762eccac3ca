/*
 * Checks that OhBufferedReader reads words, single characters and the rest of a line in turn. It
 * skips comments when they are switched on and reads them as plain words when they are switched
 * off.
 */
package obdatix;

import java.io.IOException;
import java.io.StringReader;

import junit.framework.TestCase;

public class OhBufferedReaderTest extends TestCase implements OhConst {
	public OhBufferedReaderTest(String name) {
		super(name);
	}

	public void test_readWords() throws IOException {
		String text = "# head comment" + NEWLINE
			+ "  2003 10\t0.5 # tail comment" + NEWLINE
			+ "{ rest of line" + NEWLINE
			+ "last";
		// The true argument turns comment skipping on, so the first two lines give only 2003, 10
		// and 0.5.
		OhBufferedReader br = new OhBufferedReader(new StringReader(text), true);
		// Words are read one after another with no skipWhites between them; comments are skipped.
		assertEquals("1", "2003", br.readWord());
		assertEquals("2", "10", br.readWord());
		assertEquals("3", "0.5", br.readWord());
		// skipWhites leaves the next character unread.
		assertEquals("4", '{', br.skipWhites());
		assertEquals("5", '{', br.read());
		assertEquals("6", " rest of line", br.readLine());
		assertEquals("7", "last", br.readWord());
		// At the end of input, skipWhites gives -1 and readWord gives null.
		assertEquals("8", -1, br.skipWhites());
		assertEquals("9", null, br.readWord());
	}

	public void test_commentsOff() throws IOException {
		OhBufferedReader br = new OhBufferedReader(new StringReader(" #& dctVec"), false);
		assertEquals("1", "#&", br.readWord());
		assertEquals("2", "dctVec", br.readWord());
	}
}
