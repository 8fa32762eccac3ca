package obdatix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * BufferedReader that reads words, for the SCF, parameter and initial state files. With comments
 * on, '#' starts a comment that runs to the end of the line.
 */
public class OhBufferedReader extends BufferedReader {

	protected boolean _commentP;

	public OhBufferedReader(Reader aIn, boolean aCommentP) {
		super(aIn);
		_commentP = aCommentP;
	}

	/**
	 * Skips white space, and comments when they are on. Returns the next character, which is left
	 * unread, or -1 at the end.
	 */
	public int skipWhites() throws IOException {
		while (true) {
			mark(1);
			int c = read();
			if (c == -1) {
				return -1;
			}
			if (_commentP && c == '#') {
				readLine();
			} else if (!Character.isWhitespace(c)) {
				reset();
				return c;
			}
		}
	}

	/**
	 * Returns the next word, or null at the end. The white space after the word is left unread.
	 */
	public String readWord() throws IOException {
		if (skipWhites() == -1) {
			return null;
		}
		StringBuilder word = new StringBuilder();
		while (true) {
			mark(1);
			int c = read();
			if (c == -1) {
				break;
			}
			if (Character.isWhitespace(c)) {
				reset();
				break;
			}
			word.append((char) c);
		}
		return word.toString();
	}

}
