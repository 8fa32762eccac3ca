package obdatix;

/**
 * Process-wide option holder. getDefault creates it lazily on first call, without synchronization.
 */
public class OhOption {

	private static OhOption instance = null;

	// ---- Example of how to use OhOption ----
	// in each main
	// before simulation run start, put something like the followings.
	//	OhOption.getDefault().setUseWinP(false);
	// ----------------------------------------

	protected boolean _useWinP = false;
	/**
	 * Defaults are no dialog windows (console input) and going beyond terminal time.
	 */
	protected TimeControl _tc = TimeControl.GO_BEYOND_TERMINAL_TIME;

	protected OhOption() {
	}
	public static OhOption getDefault() {
		if (instance == null) {
			instance = new OhOption();
		}
		return instance;
	}
	public void setUseWinP(boolean aUseWinP) {
		_useWinP = aUseWinP;
	}
	public boolean getUseWinP() {
		return _useWinP;
	}
	public void setTimeControlOption(TimeControl aTc) {
		_tc = aTc;
	}
	public TimeControl getTimeControlOption() {
		return _tc;
	}




}
