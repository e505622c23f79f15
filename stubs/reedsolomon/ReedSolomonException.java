// Stands for com.google.zxing.common.reedsolomon.ReedSolomonException (final there).
package reedsolomon;

public final class ReedSolomonException extends Exception {
    public ReedSolomonException(String message) {
        super(message);
    }
}
