package unnamed;

/**
 * Marker for the keys and parameters handed to a cipher's init.
 */
public interface CipherParameters {
}
