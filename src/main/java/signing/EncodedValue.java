package signing;

/**
 * Interface represents an encoded result.
 */
public interface EncodedValue {

    /**
     * @return the encoded value.
     */
    String getEncoded();
}
