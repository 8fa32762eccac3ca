package obdatix;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 * An input port that reads the data file it is named after. Lines starting with '#' are
 * comments, except the spec lines "#& dctVec n codes", which sets the connection types, and
 * "#& multiply factor", which scales each value; blank lines are skipped and every other line is
 * a data pack in its one-line form.
 */
public abstract class OhInputFile extends OhInputPort {

	public abstract OhDataPack makeDataPack(String aDataStr);

	public OhInputFile() {
		_className = "OhInputFile";
	}

	public OhInputFile(String aFileName) {
		super(aFileName, 0);
		_className = "OhInputFile";
	}

	public void init(String aFileName) throws OhError {
		super.init(aFileName, 0);
	}

	public void inputData() throws OhError {
		double factor = 1.0;
		boolean multiplyP = false;
		try (BufferedReader br = new BufferedReader(new FileReader(_objectName))) {
			String line;
			while ((line = br.readLine()) != null) {
				line = line.trim();
				if (line.startsWith("#&")) {
					StringTokenizer st = new StringTokenizer(line.substring(2));
					String spec = st.nextToken();
					String rest = st.hasMoreTokens() ? st.nextToken("") : "";
					if (spec.equals("dctVec")) {
						_dctVec = DataConnectionType.parseDctVec(rest);
					} else if (spec.equals("multiply")) {
						factor = Double.parseDouble(rest.trim());
						multiplyP = true;
					}
				} else if (line.length() > 0 && !line.startsWith("#")) {
					OhDataPack dp = makeDataPack(line);
					if (multiplyP) {
						dp.multiply(factor);
					}
					dataPackStock(dp);
				}
			}
		} catch (IOException | RuntimeException e) {
			throw new OhError("Cannot read the input file: " + e, oPrintString(" > "));
		}
	}

	/**
	 * One line: the class and the file name.
	 */
	public void cPrint(PrintWriter aPw, String aHead) {
		aPw.print(aHead + _className + " " + _objectName + NEWLINE);
	}

	public void oPrint(PrintWriter aPw, String aHead) {
		cPrint(aPw, aHead);
	}

}
