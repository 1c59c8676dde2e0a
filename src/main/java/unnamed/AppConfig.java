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
    private static AppConfig instance;

    public String language = "en";
    public String historyPath = "a/";
    public boolean encodeText;
    public int defaultStatus;
    // Font sizes (0 medium, 8 small, 16 large) of FontCache's four slots.
    public int keySize;
    public int ivSize;
    public int macSize;
    public int blockSize;
    public boolean toneOption;
    public boolean volumeOption;
    public boolean brightnessOption;
    public boolean timeoutOption;
    public int displayMode;
    public boolean doneFirst;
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
                language = in.readUTF();
                historyPath = in.readUTF();
                encodeText = in.readBoolean();
                defaultStatus = in.readInt();
                keySize = in.readInt();
                ivSize = in.readInt();
                macSize = in.readInt();
                blockSize = in.readInt();
                toneOption = in.readBoolean();
                volumeOption = in.readBoolean();
                brightnessOption = in.readBoolean();
                timeoutOption = in.readBoolean();
                displayMode = in.readInt();
                doneFirst = in.readBoolean();
                alwaysEncode = in.readBoolean();
                sendEnabled = in.readBoolean();
                defaultDomain = in.readUTF();
            }
        } catch (Exception e) {
            // A missing or older record leaves the defaults.
        }
        FontCache.styleIndex = keySize;
        FontCache.sizeIndex = ivSize;
        FontCache.cacheIndex = macSize;
        FontCache.sizeOffset = blockSize;
    }

    public void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(language);
            out.writeUTF(historyPath);
            out.writeBoolean(encodeText);
            out.writeInt(defaultStatus);
            out.writeInt(keySize);
            out.writeInt(ivSize);
            out.writeInt(macSize);
            out.writeInt(blockSize);
            out.writeBoolean(toneOption);
            out.writeBoolean(volumeOption);
            out.writeBoolean(brightnessOption);
            out.writeBoolean(timeoutOption);
            out.writeInt(displayMode);
            out.writeBoolean(doneFirst);
            out.writeBoolean(alwaysEncode);
            out.writeBoolean(sendEnabled);
            out.writeUTF(defaultDomain);
            RecordStorage.save("config", bytes.toByteArray());
        } catch (java.io.IOException e) {
            MultiME.out.println("config not saved: " + e);
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("za");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
