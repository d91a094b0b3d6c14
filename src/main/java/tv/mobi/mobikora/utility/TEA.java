/*
 * Decrypts data with the Tiny Encryption Algorithm: the constructor turns a 16-byte key into four
 * big-endian words, and decrypt undoes the 32 rounds on each 8-byte block through the word
 * helpers.
 */
package tv.mobi.mobikora.utility;

/**
 * Tiny Encryption Algorithm: 128-bit key, 32 rounds, 8-byte big-endian blocks.
 */
public class TEA {
    private static final int DELTA = 0x9E3779B9;
    private static final int ROUNDS = 32;

    private final int[] key = new int[4];

    /**
     * Uses bytes 0 to 15 of key; fewer bytes throw and later bytes are ignored.
     */
    public TEA(byte[] key) {
        for (int i = 0; i < 4; i++) {
            this.key[i] = readInt(key, i * 4);
        }
    }

    /**
     * Returns a new array of the same length. Every whole 8-byte block is decrypted; a trailing
     * partial block is copied unchanged.
     */
    public byte[] decrypt(byte[] data) {
        byte[] result = data.clone();
        // With 20 bytes, blocks at 0 and 8 are decrypted; at 16, 16 + 8 passes 20, so the last 4
        // bytes stay as cloned.
        for (int i = 0; i + 8 <= data.length; i += 8) {
            int v0 = readInt(data, i);
            int v1 = readInt(data, i + 4);
            // DELTA * 32 wraps in int arithmetic to the sum that encryption ends with, and each
            // round counts it back down.
            int sum = DELTA * ROUNDS;
            for (int round = 0; round < ROUNDS; round++) {
                v1 -= ((v0 << 4) + key[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + key[3]);
                v0 -= ((v1 << 4) + key[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + key[1]);
                sum -= DELTA;
            }
            writeInt(result, i, v0);
            writeInt(result, i + 4, v1);
        }
        return result;
    }

    private static int readInt(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF) << 24
                | (bytes[offset + 1] & 0xFF) << 16
                | (bytes[offset + 2] & 0xFF) << 8
                | (bytes[offset + 3] & 0xFF);
    }

    private static void writeInt(byte[] bytes, int offset, int value) {
        bytes[offset] = (byte) (value >>> 24);
        bytes[offset + 1] = (byte) (value >>> 16);
        bytes[offset + 2] = (byte) (value >>> 8);
        bytes[offset + 3] = (byte) value;
    }
}
