/*
 * Input file port that turns every data line into an OhDataPackDouble, so multiply lines can scale
 * it.
 */
package obdatix;

/**
 * Input file whose data packs are OhDataPackDouble.
 */
public class OhInputFileDouble extends OhInputFile {

	public OhInputFileDouble() {
		_className = "OhInputFileDouble";
	}

	public OhInputFileDouble(String aFileName) {
		super(aFileName);
		_className = "OhInputFileDouble";
	}

	public String dataType() {
		return "double";
	}

	public OhDataPack makeDataPack(String aDataStr) {
		return new OhDataPackDouble(aDataStr);
	}

	/**
	 * Stocks one parsed pack, without the spec-line handling of inputData.
	 */
	public void sendByString(String aDataStr) {
		dataPackStock(makeDataPack(aDataStr));
	}

}
