/*
 * Appends messages or raw text to a per-name history file under the configured history path,
 * through one shared instance that holds the config. Each save reads the encodeText flag, builds
 * the bytes, derives the file name from a hash of the given name and writes through a FileStore
 * append stream. saveMessage wraps the message in a small XML-like record built by formatMessage,
 * while saveText writes the text as given.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import multime.MultiME;

public final class MessageLogWriter {
	private static MessageLogWriter instance = null;
	private AppConfig config;
	private boolean encodeText;
	private FileStore fileHandle;
	private OutputStream outputStream;

	public static MessageLogWriter getInstance() {
		if(instance == null) {
			instance = new MessageLogWriter();
		}

		return instance;
	}

	private MessageLogWriter() {
		AppContext.getInstance();
		this.config = AppConfig.getInstance();
	}

	public final void saveMessage(Message message, String name) {
		// formatMessage reads this field, so it has to be copied from the config before the
		// message is formatted.
		this.encodeText = this.config.encodeText;
		byte[] fText = this.formatMessage(message).getBytes();
		String hashedName = NameHash.hashName(name);
		// The path is historyPath + encoded hash of the name + ".txt", so the same name always
		// maps to the same file.
		name = this.config.historyPath + PathUtil.encodeFileName(hashedName) + ".txt";
		this.fileHandle = FileStore.open(name);

		try {
			// Writing appends after what the file holds.
			this.outputStream = this.fileHandle.openAppendStream(0L);

			// A failed write is ignored and the stream and file are still closed; a failure while
			// opening or closing the stream only closes the file handle.
			try {
				this.outputStream.write(fText);
			} catch (IOException e) {
			}

			this.outputStream.close();
			this.outputStream.flush();
			this.fileHandle.close();
		} catch (IOException e) {
			try {
				this.fileHandle.close();
			} catch (IOException e1) {
			}
		}

	}

	public final void saveText(String text, String name) {
		this.encodeText = this.config.encodeText;
		// Raw text is converted here when encoding is on, because it does not pass through
		// formatMessage.
		if(this.encodeText) {
			text = TextDecoder.convert(text);
		}

		byte[] fText = text.getBytes();
		String hashedName = NameHash.hashName(name);
		name = this.config.historyPath + PathUtil.encodeFileName(hashedName) + ".txt";
		this.fileHandle = FileStore.open(name);

		try {
			this.outputStream = this.fileHandle.openAppendStream(0L);

			try {
				this.outputStream.write(fText);
			} catch (IOException e) {
			}

			this.outputStream.close();
			this.outputStream.flush();
			this.fileHandle.close();
		} catch (IOException e) {
			try {
				this.fileHandle.close();
			} catch (IOException e1) {
			}
		}

	}

	// Serialises a message as one <m> record line.
	private String formatMessage(Message message) {
		AppContext context = AppContext.getInstance();
      String name = context.account.getName();
		// Type 1 records carry the account's own name in <f>; every other type carries the
		// message's contact.
		if(message.type != 1) {
			name = message.contact;
		}

		StringBuffer buffer = new StringBuffer();
		int nodeType = 0;
		// Maps type 1 to 1, 2 to 2 and 10 to 3, and any other type is written as 0. A type 10
		// message with no subject becomes <m><t>3</t><d>date</d><f>contact</f><b>body</b></m>
		// followed by CRLF.
		switch(message.type) {
		case 1:
			nodeType = 1;
			break;
		case 2:
			nodeType = 2;
			break;
		case 10:
			nodeType = 3;
		}

		buffer.append("<m>").append("<t>").append(nodeType).append("</t>").append("<d>").append(message.date()).append("</d>").append("<f>").append(PathUtil.escapeXml(name)).append("</f>");
		if(message.subject != null) {
			buffer.append("<s>").append(PathUtil.escapeXml(message.subject)).append("</s>");
		}

		buffer.append("<b>").append(PathUtil.escapeXml(message.body)).append("</b>").append("</m>").append("\r\n");
		return this.encodeText?TextDecoder.convert(buffer.toString()):buffer.toString();
	}
	static {
		MultiME.classLoaded("lb");
	}
	public static void staticClinitSuperClone() {
		MultiME.classLoaded("lb");
	}
	public static void staticSuperCleaningRoutine() {
		instance = null;
	}
}
