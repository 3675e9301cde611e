/*
 * Wraps a SecureRandom as a RandomBase. asJavaRandom returns that same SecureRandom instance, so
 * callers draw from it directly.
 */
package util.helpers;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.Random;

public final class SecureRandomSource extends RandomBase implements Serializable {
    public final SecureRandom random;

    public SecureRandomSource(SecureRandom secureRandom) {
        super(0);
        this.random = secureRandom;
    }

    @Override
    public final Random asJavaRandom() {
        return this.random;
    }
}
