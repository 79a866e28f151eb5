package app.cache.key;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Implementation of {@link Key} for int key. This {@link Key} is used to hold an int and an original {@link Key} together.
 */
public final class IntKeyPair implements Key {

    public final int value;
    public final Key key;

    public IntKeyPair(int value, Key key) {
        this.value = value;
        this.key = key;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The wrapped key is digested first, then value as 4 big-endian bytes; for example, 1
        // becomes 00 00 00 01. Reordering these steps changes every digest.
        key.updateDiskCacheKey(messageDigest);
        byte[] array = ByteBuffer.allocate(4)
                .putInt(value)
                .array();
        messageDigest.update(array);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntKeyPair) {
            IntKeyPair keyPair = (IntKeyPair) other;
            int otherValue = keyPair.value;
            // equals and hashCode both use value and key, so equal pairs hash alike.
            return value == otherValue && key.equals(keyPair.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(key, Util.hashCode(value));
    }
}
