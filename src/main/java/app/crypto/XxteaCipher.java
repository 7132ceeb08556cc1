/*
 * Decrypts bytes with XXTEA: the input is packed little-endian into 32-bit words, unmixed in place
 * round by round, then unpacked to bytes. The key is a string literal's UTF-8 bytes, fitted to 16
 * bytes and packed the same way.
 */
package app.crypto;

import java.io.UnsupportedEncodingException;

public final class XxteaCipher {
    // XXTEA block decryption with a key padded or cut to 16 bytes
    public static byte[] decrypt(byte[] data) {
        try {
            byte[] bytes = "".getBytes("UTF-8");
            if (data.length == 0) {
                return data;
            }
            int[] words = toInts(data);
            int[] keyWords = toInts(toKey(bytes));
            if (words.length != 0) {
                int length = words.length;
                int y = words[0];
                // There are 6 + 52/n rounds, so 2 words give 32. The sum starts at the round count
                // times the constant, wrapping in int math, and each pass adds the constant back
                // until the sum reaches zero.
                int sum = ((52 / length) + 6) * -1640531527;
                while (sum != 0) {
                    int mix = (sum >>> 2) & 3;
                    for (int p = length - 1; p >= 0; p--) {
                        int z = words[p > 0 ? p - 1 : length - 1];
                        // y is the following word, already decrypted and wrapping to index 0, and
                        // z is the preceding one, so each pass runs from the last word down.
                        y = words[p] - ((y ^ sum) + (z ^ keyWords[p & 3 ^ mix]) ^ ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)));
                        words[p] = y;
                    }
                    sum += 1640531527;
                }
            }
            byte[] byteArray = toBytes(words);
            return byteArray;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static byte[] toBytes(int[] words) {
        // Each word becomes four bytes, so a 5-byte input decrypts to 8 bytes.
        byte[] bytes = new byte[words.length << 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (words[i >>> 2] >>> ((i & 3) << 3));
        }
        return bytes;
    }

    public static byte[] toKey(byte[] key) {
        // A 16-byte key is returned as the same array; other keys are zero-padded or cut to their
        // first 16 bytes.
        if (key.length == 16) {
            return key;
        }
        byte[] padded = new byte[16];
        if (key.length < 16) {
            System.arraycopy(key, 0, padded, 0, key.length);
        } else {
            System.arraycopy(key, 0, padded, 0, 16);
        }
        return padded;
    }

    public static int[] toInts(byte[] bytes) {
        // The word count rounds up, so 5 bytes give 2 words, and the unfilled high bytes stay
        // zero.
        int[] words = new int[(bytes.length & 3) == 0 ? bytes.length >>> 2 : (bytes.length >>> 2) + 1];
        for (int i = 0; i < bytes.length; i++) {
            int index = i >>> 2;
            words[index] = ((bytes[i] & 255) << ((i & 3) << 3)) | words[index];
        }
        return words;
    }
}
