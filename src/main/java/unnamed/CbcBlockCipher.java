/*
 * Wraps a block cipher in cipher block chaining. Each plaintext block is XORed with the previous
 * ciphertext block (the IV for the first) before encryption, and each decrypted block is XORed
 * with the previous ciphertext afterwards. init must run before processBlock, since it picks the
 * direction and keys the wrapped cipher. reset restores the chaining vector to the IV so a new
 * message starts over.
 */
package unnamed;

import multime.MultiME;

public final class CbcBlockCipher implements BlockCipher {
   static {
      MultiME.classLoaded("bi");
   }
   private byte[] iv;
   private byte[] cbcVector;
   private byte[] tempBlock;
   private int blockSize;
   private BlockCipher cipher = null;
   private boolean encrypting;

   public CbcBlockCipher(BlockCipher cipher) {
      this.cipher = cipher;
      this.blockSize = cipher.getBlockSize();
      this.iv = new byte[this.blockSize];
      this.cbcVector = new byte[this.blockSize];
      this.tempBlock = new byte[this.blockSize];
   }

   public final void init(boolean encrypting, CipherParameters params) throws IllegalArgumentException {
      this.encrypting = encrypting;
      // Without an IV the previously stored IV is kept, which is all zeros for a fresh instance.
      if(params instanceof ParametersWithIV) {
         ParametersWithIV ivParams;
         byte[] newIv;
         if((newIv = (ivParams = (ParametersWithIV)params).iv).length != this.blockSize) {
            throw new IllegalArgumentException("initialisation vector must be the same length as block size");
         } else {
            System.arraycopy(newIv, 0, this.iv, 0, newIv.length);
            this.reset();
            this.cipher.init(encrypting, ivParams.parameters);
         }
      } else {
         this.reset();
         this.cipher.init(encrypting, params);
      }
   }

   public final int getBlockSize() {
      return this.cipher.getBlockSize();
   }

   public final int processBlock(byte[] in, int inOff, byte[] out, int outOff) throws DataLengthException, IllegalStateException {
      return this.encrypting?this.encryptBlock(in, inOff, out, outOff):this.decryptBlock(in, inOff, out, outOff);
   }

   public final void reset() {
      System.arraycopy(this.iv, 0, this.cbcVector, 0, this.iv.length);
      this.cipher.reset();
   }

   private int encryptBlock(byte[] in, int inOff, byte[] out, int outOff) throws DataLengthException, IllegalStateException {
      if(inOff + this.blockSize > in.length) {
         throw new DataLengthException("input buffer too short");
      } else {
         for(int i = 0; i < this.blockSize; ++i) {
            // The XOR goes into the chaining vector, so the input is fully read before the wrapped
            // cipher writes output; this lets in and out be the same buffer.
            this.cbcVector[i] ^= in[inOff + i];
         }

         int length = this.cipher.processBlock(this.cbcVector, 0, out, outOff);
         // the ciphertext becomes the chaining vector for the next block
         System.arraycopy(out, outOff, this.cbcVector, 0, this.cbcVector.length);
         return length;
      }
   }

   private int decryptBlock(byte[] in, int inOff, byte[] out, int outOff) throws DataLengthException, IllegalStateException {
      if(inOff + this.blockSize > in.length) {
         throw new DataLengthException("input buffer too short");
      } else {
         // The ciphertext is copied before decrypting because in-place decryption overwrites it,
         // and it is still needed as the next chaining vector.
         System.arraycopy(in, inOff, this.tempBlock, 0, this.blockSize);
         int length = this.cipher.processBlock(in, inOff, out, outOff);

         for(int i = 0; i < this.blockSize; ++i) {
            out[outOff + i] ^= this.cbcVector[i];
         }

         // the saved ciphertext becomes the chaining vector for the next block
         byte[] previous = this.cbcVector;
         // Swapping the two arrays instead of copying avoids an allocation; the old vector becomes
         // scratch space for the next call.
         this.cbcVector = this.tempBlock;
         this.tempBlock = previous;
         return length;
      }
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("bi");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
