/*
 * Builds a form that invites one contact to a chat room the user has joined. The constructor
 * copies qualifying rooms from the connection roster into a choice field, keeps their JIDs in a
 * parallel vector, and adds a reason input. onAction sends a muc#user invite message to the chosen
 * room and then returns to the main screen. Key events go through MultiME's global handlers.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

public final class MucInviteForm extends BaseScreen implements PublicKeys {
  /**
   * Stays index-aligned with contactList's items, so the selected index picks the matching room
   * JID.
   */
  public Vector selectedJids = new Vector();
  public ChoiceField contactList;
  public TextInput reasonField;
  public Contact contact;
  private FakeDisplay display;

  static {
    MultiME.classLoaded("gr");
  }

  public MucInviteForm(FakeDisplay display, Displayable previous, Contact contact) {
    super(display, previous, Strings.inviteTitle);
    this.display = display;
    this.contact = contact;
    // The first item shows the invited contact's name.
    items.addElement(new TextItem(contact.getName(), true));
    contactList = new ChoiceField(display, Strings.conferenceLabel);
    Enumeration roster = AppContext.getInstance().connection.roster.elements();
    NonRosterContact item;
    while (roster.hasMoreElements()) {
      // Only rooms (kind 4) with subscription 0 that are joined (status below 5) are offered. An
      // element that throws, such as one that is not a NonRosterContact, is skipped.
      try {
        if ((item = (NonRosterContact)roster.nextElement()).kind == 4)
          if (item.subscription == 0 && item.status < 5) {
            contactList.addItem(item.getJid());
            selectedJids.addElement(item.getJid());
          }
      } catch (Exception e) {}
    }
    items.addElement(contactList);
    reasonField = new TextInput(display, Strings.reasonLabel, null, "", 0);
    items.addElement(reasonField);
    setFocus(nextSelectable(-1));
    show(display);
    this.previous = previous;
  }

  public final void onAction() {
    // Without a joined room there is nothing to invite to.
    if (selectedJids.isEmpty()) {
      return;
    }
    // selectedIndex can index selectedJids because the constructor filled both lists in the same
    // order.
    String jid = (String)selectedJids.elementAt(contactList.selectedIndex);
    String reason = reasonField.getText();
    MessageStanza iq = new MessageStanza(jid);
    // The message is addressed to the room JID and carries an invite child inside an x element in
    // the muc#user namespace.
    XmlElement invite = iq.addNamespacedChild("x", "http://jabber.org/protocol/muc#user").newChild("invite", null);
    // The contact is invited by its bare JID.
    invite.setAttribute("to", contact.getJid());
    invite.newChild("reason", reason);
    AppContext.getInstance().connection.send(iq);
    // After sending, the main screen is shown, not the previous screen.
    display.setCurrent(AppContext.getInstance().mainScreen);
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("gr");
  }

  public void keyPressed(int keyCode) {
    MultiME.globalKeyPressed(this, keyCode);
  }

  /**
   * Passes straight to the BaseScreen handling.
   */
  public void __keyPressed(int k) {
    super.__keyPressed(k);
  }

  public void keyRepeated(int keyCode) {
    MultiME.globalKeyRepeated(this, keyCode);
  }

  public void __keyRepeated(int k) {
    super.__keyRepeated(k);
  }

  public void keyReleased(int keyCode) {
    MultiME.globalKeyReleased(this, keyCode);
  }

  public void __keyReleased(int k) {
    super.__keyReleased(k);
  }

  public static void staticSuperCleaningRoutine() {}

}
