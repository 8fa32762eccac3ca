package obdatix;

/**
 * Whether the last time step of a component may end past the terminal time of a simulation.
 */
public enum TimeControl {
	GO_BEYOND_TERMINAL_TIME, DO_NOT_GO_BEYOND_TERMINAL_TIME
}
