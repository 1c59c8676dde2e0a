/*
 * IOException subtype with an optional message; its static block and staticClinitSuperClone both
 * pass the tag "ik" to MultiME.classLoaded.
 */
package unnamed;

import java.io.IOException;

import multime.MultiME;

public final class ProtocolIOException extends IOException
{
    static
    {
        MultiME.classLoaded("ik");
    }

    public ProtocolIOException()
    {
    }

    public ProtocolIOException(String msg)
    {
        super(msg);
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("ik");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
