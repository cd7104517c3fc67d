package v4;

/**
 * Stand-in for datatransport-cct's BatchedLogRequest: the batch of log events one request sends.
 */
public abstract class o_2 {
}
