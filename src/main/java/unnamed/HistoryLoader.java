package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import multime.MultiME;

// fetches a contacts history from disk, turning a long string into a vector of messages
public final class HistoryLoader {
	private String content; // history content
	private AppConfig settings = AppConfig.getInstance();

	/**
	 * Parse persisted history for a contact from disk.
	 */
	public HistoryLoader(String jid) {
		// The file name is historyPath, then the sanitized hash of the JID, then ".txt".
		String encodedJid = NameHash.hashName(jid);
		String historyPath = settings.historyPath;
		String filePath = PathUtil.encodeFileName(encodedJid);
		content = readFile(new StringBuffer().append(historyPath).append(filePath).append(".txt").toString());
	}

	// reads file from disk into a string, decoding it when needed
	private String readFile(String filename) {
		String result = "";

		byte[] buffer;
		if ((buffer = readFileBytes(filename)) != null) {
			// Stored text is decoded only when the encodeText setting is on.
			result = settings.encodeText ? TextDecoder.decode(new String(buffer, 0, buffer.length)) : new String(buffer, 0, buffer.length);
		}

		return result;
	}

	/**
	 * Parse stored message records into a vector.
	 */
	public final Vector parseMessages() {
		Vector messages = new Vector();

		if (this.content != null) {
			String messageBlock;
			String rawBody;
			int messageStart;
			int messageEnd = 0;

			String info;
			String date;
			String sender;
			String subject;

			try {
				for (;;) {
					messageStart = this.content.indexOf("<m>", messageEnd);
					messageEnd = this.content.indexOf("</m>", messageStart);
					// A "<m>" without a later "</m>" leaves messageEnd at -1, so substring throws
					// and parsing stops.
					if (messageStart <= -1) {
						break;
					}

					// Each record holds single-letter tags t, d, f, s and b.
					info = extractTag(messageBlock = this.content.substring(messageStart + 3, messageEnd), "t");
					date = extractTag(messageBlock, "d");
					sender = extractTag(messageBlock, "f");
					subject = extractTag(messageBlock, "s");
					rawBody = extractTag(messageBlock, "b");
					// Moves past the four characters of "</m>" so the next search starts after
					// this record.
					messageEnd += 4;
					// A non-numeric "t" throws and ends parsing; records whose t is 2 are skipped.
					if (Integer.parseInt(info) != 2) {
						// inserted at the front, so the last message in the file comes first
						messages.insertElementAt(MessageFactory.create(info, date, sender, subject, rawBody), 0);
					}
				}

				// only want the last 5 messages, even if there are more
				if (messages.size() > 5) {
					messages.setSize(5);
				}
			}

			// malformed history ends parsing with the messages read so far
			catch (Exception exception) {}
		}

		// The content is dropped, so a second call returns an empty vector.
		this.content = null; // toss content when we're done with it

		return messages;
	}

	// extracts message contents from between xml tags
	private static String extractTag(String content, String tag) {
		String value = "";

		int startIndex;
		int endIndex;
		if ((startIndex = content.indexOf(new StringBuffer().append("<").append(tag).append(">").toString())) >= 0 && (endIndex = content.indexOf(new StringBuffer().append("</").append(tag).append(">").toString())) >= 0) {
			// The +3 fits single-letter tags only: "<t>" is three characters long.
			value = content.substring(startIndex + 3, endIndex);
		}

		return value;
	}

	// reads up to the last 2048 bytes of a file
	private static byte[] readFileBytes(String filename) {
		// The full 2048-byte buffer is always returned, never null. Unread bytes stay zero and
		// become part of the string.
		byte[] buffer = new byte[2048];

		FileStore connection = FileStore.open(filename);
		InputStream inputStream = null;
		try {
			int fileSize;
			inputStream = (connection).openInputStream();
			// Only the last 2048 bytes are kept. A record cut at the start has no "<m>" and is
			// passed over.
			if ((fileSize = (int) (connection).getSize()) > 2048) {
				inputStream.skip(fileSize - 2048);
			}

			inputStream.read(buffer);
			inputStream.close();
			(connection).close();
		}

		catch (IOException exception) {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				(connection).close();
			}

			catch (IOException closeException) {}
		}

		return buffer;
	}

	public static void staticSuperCleaningRoutine() {}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("is");
	}

	static {
		MultiME.classLoaded("is");
	}
}
