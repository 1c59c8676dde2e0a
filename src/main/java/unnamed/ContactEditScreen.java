/*
 * Builds the form for adding or editing a contact inside BaseScreen's items vector. An edit of an
 * ordinary roster contact shows its address as text and offers only the name and group fields. A
 * new entry, and NonRosterContact or types 7 and 8, also get the JID field, the preset chooser and
 * a details section with the check box and account info entry. onAction lowercases the JID,
 * appends a preset domain when no '@' was typed and hands the result to
 * app.connection.saveContact, unless it equals the current account. onItemChanged shows
 * customDomainField while the last, NEW_GROUP, entry of domainChoice is selected and removes it
 * otherwise.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

public final class ContactEditScreen extends BaseScreen implements PublicKeys
{
    /**
     * Kept for restoreDisplay; BaseScreen also receives it in the constructor.
     */
    private FakeDisplay display;

    /**
     * Text fields: email, name, domain chooser.
     */

    private TextInput emailField;

    private TextInput nameField;

    private ChoiceField domainChoice;

    /*
     * Shown while the custom domain entry of domainChoice is selected.
     */

    private TextInput customDomainField;

    /*
     * Default domain and valid account addresses, followed by an entry that
     * appends no domain.
     */

    private ChoiceField domainPresets;

    private ChoiceItem saveCopyCheckbox;

    private UnderlinedMenuItem infoCommand;

    /**
     * Set once in the constructor to the position right after domainChoice; onItemChanged inserts
     * customDomainField there.
     */
    public int customFieldIndex = 0;

    /**
     * Number of entries from getGroups, or 0 when it returns null; the custom entry is not
     * counted.
     */
    public int domainCount;

    public boolean showDetails = true;

    /**
     * True while customDomainField is in items; only onItemChanged changes it.
     */
    private boolean customFieldShown;

    public AppContext app = AppContext.getInstance();

    static
    {
        MultiME.classLoaded("ii");
    }

    public ContactEditScreen(FakeDisplay display, Displayable previous, Contact contact)
    {
        super(display, previous, Strings.CONTACT_TITLE);

        this.display = display;

        // The returned instance is not used here.
        AppConfig.getInstance();

        emailField = new TextInput(display, Strings.JID_LABEL, null, null, 0);

        /**
         * Initialize text fields.
         */

        nameField = new TextInput(display, Strings.NAME_LABEL, null,
                null, 0);

        // Prefilled with the contact's group, or empty when there is no contact.
        customDomainField = new TextInput(display, Strings.NEW_GROUP,
                contact == null ? "" : contact.group, null, 0);

        domainPresets = new ChoiceField(display, Strings.PRESET_DOMAIN_LABEL);
        // Presets run: default domain, the addresses of valid accounts, then the no-preset entry.
        domainPresets.addItem(app.config.defaultDomain);

        // Walks every roster entry but adds only those whose bare JID isServer; with one such
        // entry the presets are default domain, that entry and no-preset, and index 2 is selected.
        Enumeration accounts = app.connection.roster.elements();

        while (accounts.hasMoreElements())
        {
            Contact account = (Contact)accounts.nextElement();

            if (new BareJid(account.getJid()).isServer())
            {
                domainPresets.addItem(account.getJid());
            }
        }

        domainPresets.addItem(Strings.NO_PRESET_DOMAIN);
        // The no-preset entry is selected by default, so save appends nothing unless the user
        // picks another.
        domainPresets.setSelectedIndex(domainPresets.getItemCount() - 1);

        saveCopyCheckbox = new ChoiceItem(Strings.ASK_AUTHORIZATION_LABEL, false);

        try
        {
            // A null contact throws here and lands in the catch, which treats it like a new
            // account.
            String address = (contact instanceof NonRosterContact) ? BareJid.fromJid(((NonRosterContact)contact).jid) : contact.getJid();

            // A null contact throws on this line or the line above it before any field is filled.
            emailField.setText(address);
            nameField.setText(contact.name);

            if (contact instanceof NonRosterContact)
            {
                // Thrown on purpose so a roster item reaches the catch and is treated as a new
                // account, keeping the converted address in the email field.
                throw new Exception();
            }
            else if (contact.getType() == 8 || contact.getType() == 7)
            {
                // Types 7 and 8 are also handled as new accounts, but without the thrown
                // exception.
                contact = null;
            }
            else
            {
                // Only for other contacts: element 0 of items shows the address and the details
                // section is left out.
                items.addElement(new TextItem(address, false));
                showDetails = false;
            }
        }
        catch (Exception e)
        {
            // All exceptions from the above are ignored
            contact = null;
        }

        // Stays -1 when no listed group equals the contact's group.
        int currentDomain = -1;
        domainCount = 0;

        // With contact null the name is "", which normally matches no listed domain.
        String currentDomainName = (contact != null) ? contact.group : "";
        Vector domains;
        // Created even without a domain list, so it still offers the custom entry.
        domainChoice = new ChoiceField(display, Strings.GROUP_LABEL);

        // A null list leaves domainChoice with only the custom entry, which currentDomain 0 then
        // selects.
        if ((domains = app.connection.getGroups()) != null)
        {
            domainCount = domains.size();

            for (int i = 0; i < domainCount; i++)
            {
                String domainName = (String)domains.elementAt(i);
                domainChoice.addItem(domainName);

                if (domainName.equals(currentDomainName))
                {
                    currentDomain = i;
                }
            }
        }

        // Without a match the first domain is selected.
        currentDomain = (currentDomain < 0) ? 0 : currentDomain;

        /* Build form with fields in the right order */

        if (contact == null)
        {
            // The email and preset fields are only shown for a new account.
            items.addElement(emailField);
            items.addElement(domainPresets);
        }

        items.addElement(nameField);
        // Appended after the loop so the custom entry is always last; save and domainAt identify
        // it by that position.
        domainChoice.addItem(Strings.NEW_GROUP);
        // Must follow the addItem above: with no groups, index 0 exists only once the custom entry
        // is there.
        domainChoice.setSelectedIndex(currentDomain);
        items.addElement(domainChoice);

        // Position where the custom domain field is inserted

        customFieldIndex = items.indexOf(domainChoice) + 1;

        // showDetails is false only when element 0 shows the contact's address.
        if (showDetails)
        {
            items.addElement(new TextItem(Strings.DETAILS_HEADING, true));
            items.addElement(saveCopyCheckbox);

            // Anonymous menu entry whose performAction goes through the static showAccountInfoFor
            // to reach the private showAccountInfo.
            infoCommand = new UnderlinedMenuItem(Strings.ACCOUNT_INFO)
            {
                static
                {
                    MultiME.classLoaded("ip");
                }

                public void performAction()
                {
                    ContactEditScreen.showAccountInfoFor(ContactEditScreen.this);
                }

                public static void staticClinitSuperClone()
                {
                    MultiME.classLoaded("ip");
                }

                public static void staticSuperCleaningRoutine()
                {
                }
            };

            items.addElement(infoCommand);
        }

        // Searching from -1 focuses the first selectable item in items.
        setFocus(nextSelectable(-1));
        show(display);

        this.previous = previous;
    }

    private void showAccountInfo()
    {
        // An empty JID field does nothing; otherwise VCard.show receives the typed address twice.
        String email = emailField.getText();

        if (email.length() > 0)
        {
            VCard.show(email, email);
        }
    }

    public void onAction()
    {
        String email = emailField.getText();

        // Normalize the entered address.
        email = email.trim();
        // Lowercasing runs before the '@' test and before the address is compared with the current
        // account.
        email = email.toLowerCase();

        if (email != null)
        {
            String name = nameField.getText();
            // Index 0 and the last entry both yield "" here; the last is replaced by the custom
            // field's text just below.
            String domain = domainAt(domainChoice.selectedIndex);

            // The last entry stands for the custom domain field's text.
            if (domainChoice.selectedIndex == domainChoice.getItemCount() - 1)
            {
                // The last entry stands for the custom domain field.
                domain = customDomainField.getText();
            }

            // The state of the check box labelled ASK_AUTHORIZATION_LABEL, passed on as
            // saveContact's last argument.
            boolean copyToServer = saveCopyCheckbox.value;

            // The default-domain marker is saved as an empty domain.
            if (domain.equals(Strings.DEFAULT_GROUP))
            {
                domain = "";
            }

            // Nothing is appended when the user typed an '@' or the no-preset entry is chosen,
            // e.g. "user" with preset "host" becomes "user@host".
            int atSignIdx = email.indexOf('@');

            // Without a typed domain, append the selected preset domain.
            if ((atSignIdx < 0)
                    && (domainPresets.selectedIndex != (domainPresets.getItemCount() - 1)))
            {
                StringBuffer sB = new StringBuffer(email);
                sB.setLength(email.length());
                // The appended domain is the preset string itself, so index 0 appends
                // app.config.defaultDomain.
                sB.append('@').append(
                        (String)domainPresets.items.elementAt(domainPresets.selectedIndex));

                email = sB.toString();
            }

            // The compare below uses BareJid's jid field, not the raw text.
            BareJid newAddress = new BareJid(email);

            /* Only save when it isn't the current active account */

            Contact current = AppContext.getInstance().account;

            // Saving is skipped when the address equals the current account's address; the
            // previous screen is restored either way.
            if (!newAddress.jid.equals(current.getJid()))
            {
                // Receives the completed JID, the name, the resolved group and the check box
                // value.
                app.connection.saveContact(email, name, domain, copyToServer);
            }

            restoreDisplay();
        }
    }

    public void onItemChanged()
    {
        // Returns early while domainChoice has not been assigned.
        if (domainChoice == null)
        {
            return;
        }

        // The selected item itself: toString would give the title whenever that is wider.
        String currentDomain = (String)domainChoice.items.elementAt(domainChoice.selectedIndex);

        // Check if the custom domain entry is selected

        if (currentDomain.equals(Strings.NEW_GROUP))
        {
            // customFieldShown keeps the field from being inserted twice or removed when absent.
            if (customFieldShown)
            {
                return;
            }

            // Inserted directly after domainChoice, at the index computed during construction.
            items.insertElementAt(customDomainField, customFieldIndex);

            customFieldShown = true;
        }
        else
        {
            if (!customFieldShown)
            {
                return;
            }

            // Removes the field wherever it sits, even if items have shifted since construction.
            items.removeElement(customDomainField);

            customFieldShown = false;
        }
    }

    private String domainAt(int index)
    {
        // Both the first entry and the last, custom entry map to an empty domain.
        if (index == 0)
        {
            return "";
        }

        if (index == (domainChoice.getItemCount() - 1))
        {
            // Custom domain field
            return "";
        }

        // Any middle index returns the group name listed at that position.
        return (String)domainChoice.items.elementAt(index);
    }

    public void restoreDisplay()
    {
        // Without a display nothing happens and this screen stays current.
        if (display != null)
        {
            display.setCurrent(previous);
        }
    }

    /**
     * Static route into the private showAccountInfo for the anonymous menu entry.
     */
    public static void showAccountInfoFor(ContactEditScreen screen)
    {
        screen.showAccountInfo();
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("ii");
    }

    public void keyPressed(int keyCode)
    {
        // Key presses, repeats and releases go to MultiME's global handlers with this screen; the
        // __key methods pass straight to BaseScreen's handling.
        MultiME.globalKeyPressed(this, keyCode);
    }

    public void __keyPressed(int k)
    {
        super.__keyPressed(k);
    }

    public void keyRepeated(int keyCode)
    {
        MultiME.globalKeyRepeated(this, keyCode);
    }

    public void __keyRepeated(int k)
    {
        super.__keyRepeated(k);
    }

    public void keyReleased(int keyCode)
    {
        MultiME.globalKeyReleased(this, keyCode);
    }

    public void __keyReleased(int k)
    {
        super.__keyReleased(k);
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
