/*
 * Contract for anything that can be asked to repeat an operation through onRetry.
 */
package app.callback2;

public interface Retryable {

    void onRetry();
}
