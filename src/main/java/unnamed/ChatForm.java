package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;

public final class ChatForm extends TextEditorScreen implements CommandListener {
	private String subject;
	public Contact contact;
	private boolean composing = true;
	public AppContext app = AppContext.getInstance();
	private boolean stripMarkup = false;
	private boolean encodeMarkup = false;

	private Command sendCommand;
	private Command composeCommand;
	private Command attachCommand;
	private Command meCommand;
	private Command stripCommand;
	private Command encodeCommand;
	private Command replyCommand;
	private Command topicCommand;
	private Command keepDraftCommand;
	private Command clearCommand;

	public ChatForm(FakeDisplay display, Displayable parent, Contact contact, String text) {
		super(display, text, contact.toString());
		this.contact = contact;
		this.display = display;
		if (contact != null) {
			// Attach is offered from kind 4 (room) upward, but topic only at exactly 4.
			if (contact.kind >= 4) {
				form.addCommand(attachCommand);
			}

			if (contact.kind == 4) {
				form.addCommand(topicCommand);
			}

			if (contact.lastText != null) {
				form.addCommand(replyCommand);
			}
		}

		NameHash.init();
	}

	public final void display(Displayable previous) {
		// Any pending text or chat state is sent before the screen is shown.
		sendMessage();
		super.display(previous, this);
	}

	public final void initCommands() {
		super.initCommands();

		composeCommand = new Command(Strings.insertText, Command.SCREEN, 2);
		attachCommand = new Command(Strings.insertResource, Command.SCREEN, 3);
		meCommand = new Command("/me", Command.SCREEN, 4);
		stripCommand = new Command(Strings.stripMarkup, Command.SCREEN, 5);
		encodeCommand = new Command(Strings.encodeMarkup, Command.SCREEN, 5);
		replyCommand = new Command(Strings.repeatLast, Command.SCREEN, 9);
		topicCommand = new Command(Strings.setTopic, Command.SCREEN, 10);
		clearCommand = new Command(Strings.clear, Command.SCREEN, 99);

		// keepDraftFirst swaps roles: one of keep draft and send becomes the OK command at priority 1, and
		// the other becomes BACK at priority 90.
		if (!AppConfig.getInstance().keepDraftFirst) {
			keepDraftCommand = new Command(Strings.keepDraft, Command.BACK, 90);
			sendCommand = new Command(Strings.send, Command.OK, 1);
		}

		else {
			keepDraftCommand = new Command(Strings.keepDraft, Command.OK, 1);
			sendCommand = new Command(Strings.send, Command.BACK, 90);
		}

		form.addCommand(meCommand);
		form.addCommand(composeCommand);
		form.addCommand(stripCommand);
		form.addCommand(encodeCommand);
		form.addCommand(keepDraftCommand);
		form.addCommand(clearCommand);
		form.addCommand(sendCommand);
	}

	public final void commandAction(Command command, Displayable displayable) {
		// Only commands that neither MultiME nor the base screen consumed reach the checks below.
		if (!MultiME.previewCommandAction(this, command, displayable)) {
			if (!handleCommand(command)) {
				if (command == meCommand) {
					insertText("/me", 0);
				}

				else if (command == replyCommand) {
					insertAtCaret(contact.lastText);
				}

				else if (command == composeCommand) {
					new TemplatesScreen(display, form, caretPosition, this);
				}

				else if (command == attachCommand) {
					new ResourcePickerScreen(display, form, contact, caretPosition, this);
				}

				else {
					// These checks are not chained, and every path that does not return ends in
					// setCurrent and sendMessage.
					if (command == clearCommand) {
						composing = false;
						text = null;
					}

					if (command == keepDraftCommand) {
						composing = false;

						if (text != null) {
							// Keep draft moves the trimmed text into the contact's draft, so sendMessage
							// below has no text to send.
							contact.draft = text.trim();
							text = null;
						}
					}

					if (command == sendCommand) {
						if (text == null) {
							composing = false;
						}
					}

					if (command == stripCommand) {
						stripMarkup = true;
					}

					if (command == encodeCommand) {
						encodeMarkup = true;
					}

					if (command == topicCommand) {
						// Topic with no text returns before the screen is refreshed or anything is
						// sent.
						if (text == null) {
							return;
						}

						subject = text;
						text = null;
					}

					if (command == sendCommand && !(current instanceof HistoryScreen)) {
						current = new HistoryScreen(contact, display);
					}

					display.setCurrent(current);
					sendMessage();
					// The conversation on show gets the line that sendMessage added.
					if (current instanceof BaseCanvas) {
						((BaseCanvas) current).refresh();
					}
				}
			} else if (command == saveCommand) {
				// The next Write opens the editor with the saved text.
				contact.draft = text;
			}
		}
	}

	// Sends pending text and subject, or only the chat state when nothing is pending
	private void sendMessage() {
		String composingStatus = null;
		// The cast keeps the low 32 bits of the clock, so the id can be negative.
		String id = String.valueOf((int) System.currentTimeMillis());

		if (text != null) {
			text = text.trim();
		}

		if (text != null || subject != null) {
			// Stripping runs before encoding, so encoded output is never stripped.
			if (stripMarkup) {
				if (text != null) {
					text = NameHash.stripText(text);
				}

				if (subject != null) {
					subject = NameHash.stripText(subject);
				}
			}

			if (encodeMarkup || config.alwaysEncode) {
				if (text != null) {
					text = NameHash.encodeText(text);
				}

				if (subject != null) {
					subject = NameHash.encodeText(subject);
				}
			}

			String sender;
			Message message;

			(message = new Message(1, sender = app.account.toString(), subject, text)).id = id;

			// For kind 4 (room) the message is not added locally, and no chat state goes with it.
			if (contact.kind != 4) {
				contact.addMessage(message);

				composingStatus = "active";
			}
		}

		else if (contact.composingEnabled) {
			// Chat state alone is sent only when there is no pending text or subject.
			composingStatus = composing ? "composing" : "paused";
		}

		// With sending disabled the chat state is dropped, but text and subject still go out.
		if (!config.sendEnabled) {
			composingStatus = null;
		}

		try {
			// With nothing to send, lastText keeps its old value.
			if (text == null && subject == null && composingStatus == null) {
				return;
			}

			// lastText is what the reply command sends again; a chat state alone keeps it.
			if (text != null) {
				contact.lastText = text;
			}
			app.mainScreen.sendMessage(contact, id, text, subject, composingStatus);
		}

		catch (Exception exception) {
			app.mainScreen.showError(exception.getMessage());
		}
	}

	public static void staticSuperCleaningRoutine() {}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("in");
	}

	static {
		MultiME.classLoaded("in");
	}
}
