package signing;

/**
 * Callback interface which handles the result of verification or signing steps.
 */
public interface Callback {

    /**
     * Called when verification/signing step was a success.
     *
     * @param value a verification/signing value.
     */
    void onSuccess(EncodedValue value);

    /**
     * Called when verification/signing step was a failure.
     *
     * @param throwable a verification/signing exception cause.
     */
    void onFailure(SigningException throwable);
}
