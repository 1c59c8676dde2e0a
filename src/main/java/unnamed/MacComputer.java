package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import multime.MultiME;

public final class MacComputer
{
	/**
	 * Starts at 0 and grows by one on every computeMac call, so the same packet gives a different
	 * MAC on each call.
	 */
	private long sequenceNumber;

	private Hmac hmac;

	static
	{
		MultiME.classLoaded("il");
	}

	public MacComputer(Digest digest, byte[] key, int offset, int length)
	{
		hmac = new Hmac(digest);

		KeyParameter params = new KeyParameter(key, offset, length);
		hmac.init(params);

		sequenceNumber = 0;
	}

	public int getMacSize()
	{
		return hmac.macSize;
	}

	/**
	 * Computes the MAC of the given message packet.
	 *
	 * @param type Type of packet
	 * @param bytes Buffer with packet data
	 * @param offset Offset for the first byte of packet data
	 * @param length Length of packet data
	 * @return the computed MAC
	 */
	public byte[] computeMac(short type, byte[] bytes, int offset, int length)
	{
		try
		{
			ByteArrayOutputStream output = new ByteArrayOutputStream();

			// Incremented before hashing, so a failed call still uses up a sequence number.
			MacEncoding.writeSequenceNumber(sequenceNumber++, output);
			MacEncoding.writeContentType(type, output);
			MacEncoding.writeVersion(output);
			MacEncoding.writeLength(length, output);

			output.write(bytes, offset, length);

			byte[] mac = output.toByteArray();

			// Update the Mac buffer

			hmac.update(mac, 0, mac.length);

			byte[] finalMac = new byte[hmac.macSize];

			hmac.doFinal(finalMac, 0);
			// Reset so the next call hashes only its own packet.
			hmac.reset();

			return finalMac;
		}
		catch (IOException e)
		{
			// Writes go to an in-memory stream; any IOException becomes an unchecked
			// IllegalStateException.
			throw new IllegalStateException("Internal error during mac calculation");
		}
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("il");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
