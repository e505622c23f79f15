/*
 * Equality, hash and text are built only from the constant 0L, so any two instances compare equal,
 * share one hash code and print as transactionId=0.
 */
package app.barcode.ui;

public final class BarcodeDetailsFragmentArgs {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || BarcodeDetailsFragmentArgs.class != obj.getClass()) {
            return false;
        }
        ((BarcodeDetailsFragmentArgs) obj).getClass();
        return 0L == 0L;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(0L);
    }

    @Override
    public final String toString() {
        return "BarcodeDetailsFragmentArgs(transactionId=" + 0L + ")";
    }
}
