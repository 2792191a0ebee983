package crypto.keys;

// Key lengths in bytes (128, 192 and 256 bits).
public interface AesKeySizes
{
    /**
     * Implicitly static final; each entry is bits over eight, e.g. 256 / 8 = 32.
     */
    int[] keySizes = { 16, 24, 32 };
}
