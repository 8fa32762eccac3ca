package obdatix;

/**
 * Result of doShareInfo and doInitialWork: something was done in this call, everything was done
 * already, or something is still left undone.
 */
public enum OperationFlag {
	E_DONE, E_ALREADY, E_UNDONE
}
