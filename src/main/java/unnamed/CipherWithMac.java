/*
 * Protects records with a MAC-then-encrypt scheme over two CBC block ciphers, one per direction.
 * initKeys must run first: it expands the master secret and the two random values into a key block
 * and slices it into MAC secrets, keys and IVs. encrypt appends a MAC and padding and encrypts the
 * whole buffer; decrypt works in the caller's buffer, checks padding and MAC, and reports failures
 * through the alert sink.
 */
package unnamed;

import java.io.IOException;

import multime.MultiME;

public final class CipherWithMac extends CipherBase {
   static {
      MultiME.classLoaded("br");
   }
   private BlockCipher encryptCipher;
   private BlockCipher decryptCipher;
   private Digest encryptDigest;
   private Digest decryptDigest;
   private int keyLength;
   private short tagLength;
   private MacComputer encryptMac;
   private MacComputer decryptMac;

   public CipherWithMac(BlockCipher encryptCipher, BlockCipher decryptCipher, Digest encryptDigest, Digest decryptDigest, int keyLength, short tagLength) {
      this.encryptCipher = encryptCipher;
      this.decryptCipher = decryptCipher;
      this.encryptDigest = encryptDigest;
      this.decryptDigest = decryptDigest;
      this.keyLength = keyLength;
      this.tagLength = tagLength;
   }

   public final void initKeys(byte[] masterSecret, byte[] clientRandom, byte[] serverRandom) {
      // Two of each item, one per direction; e.g. 16-byte keys, a 20-byte digest and 16-byte
      // blocks need 32 + 40 + 32 = 104 bytes. The encrypt digest size is used for both MAC
      // secrets.
      byte[] keyBlock = new byte[(this.keyLength << 1) + (this.encryptDigest.getDigestSize() << 1) + (this.encryptCipher.getBlockSize() << 1)];
      byte[] seed = new byte[clientRandom.length + serverRandom.length];
      // The seed is the server random followed by the client random.
      System.arraycopy(clientRandom, 0, seed, serverRandom.length, clientRandom.length);
      System.arraycopy(serverRandom, 0, seed, 0, serverRandom.length);
      KeyDerivation.derive(masterSecret, "key expansion".getBytes(), seed, keyBlock);
      // key block layout: two MAC secrets, two cipher keys, two IVs
      this.encryptMac = new MacComputer(this.encryptDigest, keyBlock, 0, this.encryptDigest.getDigestSize());
      int offset = this.encryptDigest.getDigestSize();
      this.decryptMac = new MacComputer(this.decryptDigest, keyBlock, offset, this.decryptDigest.getDigestSize());
      offset += this.decryptDigest.getDigestSize();
      // offset is two digest sizes here, so the encrypt IV starts at 2*digest + 2*keyLength, after
      // both keys; the decrypt IV follows it one block later.
      initEngine(true, this.encryptCipher, keyBlock, this.keyLength, offset, offset + this.keyLength * 2);
      offset += this.keyLength;
      initEngine(false, this.decryptCipher, keyBlock, this.keyLength, offset, offset + this.keyLength + this.decryptCipher.getBlockSize());
   }

   private static void initEngine(boolean forEncryption, BlockCipher cipher, byte[] keyBlock, int keyLength, int keyOffset, int ivOffset) {
      KeyParameter key = new KeyParameter(keyBlock, keyOffset, keyLength);
      cipher.init(forEncryption, new ParametersWithIV(key, keyBlock, ivOffset, cipher.getBlockSize()));
   }

   public final byte[] encrypt(short type, byte[] data, int offset, int length) {
      int blockSize;
      // Padding makes data, MAC and length byte fill whole blocks: with 16-byte blocks, 10 data
      // bytes and a 20-byte MAC, (10+20+1)%16 = 15 gives padding 1 and a 32-byte output. When the
      // sum is already a multiple, a full extra block of padding is added.
      int padding = (blockSize = this.encryptCipher.getBlockSize()) - (length + this.encryptMac.getMacSize() + 1) % blockSize;
      byte[] output = new byte[length + this.encryptMac.getMacSize() + padding + 1];
      System.arraycopy(data, offset, output, 0, length);
      byte[] mac = this.encryptMac.computeMac(type, data, offset, length);
      System.arraycopy(mac, 0, output, length, mac.length);
      int paddingStart = length + mac.length;

      // every padding byte, the length byte included, holds the padding length
      for(int i = 0; i <= padding; ++i) {
         output[i + paddingStart] = (byte)padding;
      }

      for(int block = 0; block < output.length; block += blockSize) {
         this.encryptCipher.processBlock(output, block, output, block);
      }

      return output;
   }

   public final byte[] decrypt(short type, byte[] data, int offset, int length, AlertSink alerts) throws IOException {
      int blockSize = this.decryptCipher.getBlockSize();
      int macSize = this.decryptMac.getMacSize();
      if(length < macSize + 1 || length % blockSize != 0) {
         alerts.raise((short)2, (short)20);
         throw new IOException("bad record length");
      }

      int block = 0;

      while(block < length) {
         this.decryptCipher.processBlock(data, block + offset, data, block + offset);
         block += blockSize;
      }

      byte padByte = data[offset + length - 1];
      boolean failed = false;
      int padLength = padByte & 255;
      // A padding length larger than the space left after the MAC counts as failure and is treated
      // as zero, so dataLength stays non-negative given the earlier length check.
      if(length - macSize - 1 - padLength < 0) {
         failed = true;
         padLength = 0;
      } else {
         for(int i = 0; i <= padLength; ++i) {
            if(data[offset + length - 1 - i] != padByte) {
               failed = true;
            }
         }
      }

      // E.g. 32 bytes, a 20-byte MAC and a last byte of 1: two bytes equal to 1 are checked and
      // dataLength = 32 - 20 - 1 - 1 = 10.
      int dataLength = length - macSize - padLength - 1;
      byte[] mac = this.decryptMac.computeMac(type, data, offset, dataLength);

      for(int i = 0; i < mac.length; ++i) {
         if(data[offset + dataLength + i] != mac[i]) {
            failed = true;
         }
      }

      if(failed) {
         // report bad padding or MAC as an alert
         alerts.raise((short)2, (short)20);
      }

      byte[] result = new byte[dataLength];
      System.arraycopy(data, offset, result, 0, dataLength);
      return result;
   }

   public final short getTagLength() {
      return this.tagLength;
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("br");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
