/*
 * Holds one message's fields and stamps it with the local time when it is created. setDate
 * replaces that stamp with any given text.
 */
package unnamed;

import java.util.Calendar;

import multime.MultiME;

/**
 * A message of a conversation, a stored template or a log line. Types: 1 own, 2 notice, 3 from
 * the contact, 10 special.
 */
public class Message extends ListEntry {
    public int type;
    /** The sender's label, or "" for a template. */
    public String contact;
    public String subject;
    public String body;
    /** The stanza id it went out with. */
    public String id;
    public boolean local;
    private String date;

    static {
        MultiME.classLoaded("xa");
    }

    /** Stamps the message with the current date and time. */
    public Message(int type, String contact, String subject, String body) {
        this.type = type;
        this.contact = contact;
        this.subject = subject;
        this.body = body;
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.MINUTE);
        // Calendar.MONTH counts from 0, hence the +1. Minutes are padded to two digits but hours
        // and days are not; for example, day 5, month index 2 and 9:07 give "5.3.<year> 9:07".
        date = now.get(Calendar.DAY_OF_MONTH) + "." + (now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.YEAR)
                + " " + now.get(Calendar.HOUR_OF_DAY) + ":" + (minute < 10 ? "0" : "") + minute;
    }

    public String getBody() {
        return body;
    }

    public String date() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /** "sender: subject: body", without the parts that are empty. */
    public String toString() {
        // For example, an empty contact, subject "Hi" and body "ok" give "Hi: ok"; a null body
        // adds nothing.
        return (contact == null || contact.length() == 0 ? "" : contact + ": ")
                + (subject == null || subject.length() == 0 ? "" : subject + ": ") + (body == null ? "" : body);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("xa");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
