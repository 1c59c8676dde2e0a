package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * Dialog for managing the presence subscription of a contact
 * Displays subscription status and lets the user pick a subscription action
 */
public final class SubscriptionForm extends BaseScreen implements PublicKeys {
	
	private FakeDisplay targetDisplay;
	
	private ChoiceField choices;
	
	// JID of the contact
	public String jid;

	// Constructs subscription form showing JID and current subscription state
	/**
	 * Build a subscription management screen.
	 * @param display display used to present the screen
	 * @param parent previous screen
	 * @param contact roster contact whose subscription is being managed
	 */
	public SubscriptionForm(FakeDisplay display, Displayable parent, Contact contact) {
		super(display, parent, Strings.subscription);
		
		this.targetDisplay = display;
		jid = contact.getJid();
		
		// Display JID and current subscription status
		items.addElement(new TextItem(jid, false));
		
		// Shows the subscription value, with ",ask" appended while pendingAsk is set.
		items.addElement(new TextItem(new StringBuffer().append(contact.subscription).append(contact.pendingAsk ? ",ask" : "").toString(), false));
		
		items.addElement(new Spacer(10));
		
		choices = new ChoiceField(display, Strings.action);
		
		choices.addItem(Strings.noChange);
		choices.addItem(Strings.request);
		choices.addItem(Strings.grant);
		choices.addItem(Strings.revoke);
		// Index 0 is preselected, and applyChoice treats it as no action.
		choices.setSelectedIndex(0);
		items.addElement(choices);
		
		rebuildCommands();
		show(display);
		this.previous = parent;
	}

	// Applies chosen subscription action and returns to main screen
	public final void onAction() {
		int selectedIndex;
		// An index of 0 or below sends nothing but still leaves the form.
		if ((selectedIndex = choices.selectedIndex) > 0) {
			String type = null;
			
			switch (selectedIndex) {
				// Request a presence subscription
				case 1:
					type = "subscribe";
					break;
				
				// Approve the contact's subscription
				case 2:
					type = "subscribed";
					break;
				
				// Revoke the contact's subscription
				case 3:
					// As the last case it needs no break. Indices above 3 leave type null, so
					// nothing is sent.
					type = "unsubscribed";
			}

			// Send the chosen presence type
			if (type != null) {
				AppContext.getInstance().mainScreen.sendPresence(jid, type, null, false);
			}
		}

		// goBack here always targets the main screen, not the parent passed in.
		goBack();
	}

	// Returns to main screen
	/**
	 * Navigate back to the main screen.
	 */
	public final void goBack() {
		// With no display nothing happens and the form stays current.
		if (targetDisplay != null) {
			targetDisplay.setCurrent(AppContext.getInstance().mainScreen);
		}
	}

	/**
	 * Handle key press commands.
	 */
	public void keyPressed(int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}

	public void __keyPressed(int keyCode) {
		super.__keyPressed(keyCode);
	}

	public void keyRepeated(int keyCode) {
		MultiME.globalKeyRepeated(this, keyCode);
	}

	public void __keyRepeated(int keyCode) {
		super.__keyRepeated(keyCode);
	}

	public void keyReleased(int keyCode) {
		MultiME.globalKeyReleased(this, keyCode);
	}

	public void __keyReleased(int keyCode) {
		super.__keyReleased(keyCode);
	}

	public static void staticSuperCleaningRoutine() {}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("iq");
	}

	static {
		MultiME.classLoaded("iq");
	}
}
