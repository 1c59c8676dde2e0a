/*
 * Holds one shared settings object, which is read from the "config" record on the first
 * getInstance and written back whole by save. load and save use the same field order with Data
 * streams, so a field added to one must be added to the other at the same place. load also copies
 * the four font sizes into FontCache's static fields, which screens read when they draw.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import multime.MultiME;

/**
 * The program's settings, kept in the record store "config".
 */
public final class AppConfig {
    /**
     * Built on the first getInstance and cleared by staticSuperCleaningRoutine, so the call after
     * that reloads from storage.
     */
    private static AppConfig instance;

    public String language = "en";
    public String historyPath = "a/";
    public boolean encodeText;
    public int defaultStatus;
    // Font sizes (0 medium, 8 small, 16 large) of FontCache's four slots.
    public int valueFontSize;
    public int labelFontSize;
    public int titleFontSize;
    public int otherFontSize;
    public boolean toneOption;
    public boolean volumeOption;
    public boolean brightnessOption;
    public boolean timeoutOption;
    public int displayMode;
    public boolean keepDraftFirst;
    public boolean alwaysEncode;
    public boolean sendEnabled = true;
    public String defaultDomain = "";

    static {
        MultiME.classLoaded("za");
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
            instance.load();
        }
        return instance;
    }

    private void load() {
        byte[] data = RecordStorage.load("config");
        try {
            if (data != null) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
                // Fields are read in the exact order save writes them. A record that ends early
                // throws EOFException, which the catch takes, so fields read before that point
                // keep their stored values and the rest keep their defaults.
                language = in.readUTF();
                historyPath = in.readUTF();
                encodeText = in.readBoolean();
                defaultStatus = in.readInt();
                valueFontSize = in.readInt();
                labelFontSize = in.readInt();
                titleFontSize = in.readInt();
                otherFontSize = in.readInt();
                toneOption = in.readBoolean();
                volumeOption = in.readBoolean();
                brightnessOption = in.readBoolean();
                timeoutOption = in.readBoolean();
                displayMode = in.readInt();
                keepDraftFirst = in.readBoolean();
                alwaysEncode = in.readBoolean();
                sendEnabled = in.readBoolean();
                defaultDomain = in.readUTF();
            }
        } catch (Exception e) {
            // A missing or older record leaves the defaults.
        }
        // Runs even with no record or a failed read, so FontCache always gets the sizes held here,
        // which are 0 on a first run.
        FontCache.valueFontSize = valueFontSize;
        FontCache.labelFontSize = labelFontSize;
        FontCache.titleFontSize = titleFontSize;
        FontCache.otherFontSize = otherFontSize;
    }

    public void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(language);
            out.writeUTF(historyPath);
            out.writeBoolean(encodeText);
            out.writeInt(defaultStatus);
            out.writeInt(valueFontSize);
            out.writeInt(labelFontSize);
            out.writeInt(titleFontSize);
            out.writeInt(otherFontSize);
            out.writeBoolean(toneOption);
            out.writeBoolean(volumeOption);
            out.writeBoolean(brightnessOption);
            out.writeBoolean(timeoutOption);
            out.writeInt(displayMode);
            out.writeBoolean(keepDraftFirst);
            out.writeBoolean(alwaysEncode);
            out.writeBoolean(sendEnabled);
            out.writeUTF(defaultDomain);
            // Reached only after every field is written; an IOException before this point leaves
            // the stored record untouched and is only printed.
            RecordStorage.save("config", bytes.toByteArray());
        } catch (java.io.IOException e) {
            MultiME.out.println("config not saved: " + e);
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("za");
    }

    public static void staticSuperCleaningRoutine() {
        // Drops the shared object, so the next getInstance builds a fresh one and reads the record
        // again.
        instance = null;
    }
}
