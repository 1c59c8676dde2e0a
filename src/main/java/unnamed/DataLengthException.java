/*
 * An unchecked exception that carries only a message; the static initializer and
 * staticClinitSuperClone both pass the same string to MultiME.classLoaded.
 */
package unnamed;

import multime.MultiME;

/**
 * A buffer too short for the block to be processed.
 */
public class DataLengthException extends RuntimeException {
    static {
        MultiME.classLoaded("qa");
    }

    public DataLengthException(String message) {
        super(message);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("qa");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
