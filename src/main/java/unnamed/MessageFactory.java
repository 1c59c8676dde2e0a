/*
 * Builds a Message from text fields, mapping the numeric type code and decoding sender, subject
 * and body.
 */
package unnamed;

import multime.MultiME;

final public class MessageFactory {

    static public Message create(String typeCode, String date, String sender, String subject, String body) {
        Message message;
        // Codes besides 1, 2 and 3 keep this default 3, while code 3 becomes 10.
        int type = 3;
        // A non-numeric code throws NumberFormatException before any Message exists.
        switch(Integer.parseInt(typeCode)) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 3:
                type = 10;
        }

        message = new Message(type, PathUtil.decode(sender), PathUtil.decode(subject), PathUtil.decode(body));
        message.setDate(date);
        return message;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("js");
    }

    public static void staticSuperCleaningRoutine() {
    }

    static {
        MultiME.classLoaded("js");
    }
}
