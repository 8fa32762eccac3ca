package obdatix;

/**
 * The relay port for double data that an SCF file names for the ports of a sub-system.
 */
public class OhRelayDouble extends OhRelayPort {

	public OhRelayDouble() {
		_className = "OhRelayDouble";
	}

	public String dataType() {
		return "double";
	}

}
