/*
 * Holds the two arguments for barcode creation, a transaction id and an edit flag, and rebuilds
 * them from a Bundle. Equality, hashing and the text form all use both fields. fromBundle turns a
 * missing id into an empty string and a missing flag into false. It rejects an id key that is
 * present but holds null.
 */
package com.zoho.barcodemanager.module.creation;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class CreateBarcodeFragmentArgs {
    public final String transactionId;
    public final boolean isEdit;

    /**
     * Gives ("", false), the same result fromBundle returns for an empty bundle.
     */
    public CreateBarcodeFragmentArgs() {
        this("", false);
    }

    public CreateBarcodeFragmentArgs(String transactionId, boolean isEdit) {
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        this.transactionId = transactionId;
        this.isEdit = isEdit;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CreateBarcodeFragmentArgs)) {
            return false;
        } else {
            CreateBarcodeFragmentArgs that = (CreateBarcodeFragmentArgs) other;
            // Two instances are equal only when the id strings are equal and the flags match, so
            // two empty ids with different flags are not equal.
            return !Intrinsics.areEqual(this.transactionId, that.transactionId) ? false : this.isEdit == that.isEdit;
        }
    }

    @Override
    public final int hashCode() {
        int result = this.transactionId.hashCode();
        // Uses the usual 31 multiplier, so the id and the flag both change the hash.
        result = result * 31 + Boolean.hashCode(this.isEdit);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CreateBarcodeFragmentArgs(transactionId=");
        builder.append(this.transactionId);
        builder.append(", isEdit=");
        builder.append(this.isEdit);
        builder.append(')');
        return builder.toString();
    }

    // The Kotlin fragment calls fromBundle on this class.
    public static CreateBarcodeFragmentArgs fromBundle(Bundle bundle) {
        // Delegates to the nested class so both entry points parse the bundle the same way.
        return Companion.fromBundle(bundle);
    }

    public static final class Companion {

        public static CreateBarcodeFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            String transactionId = "";
            // Sets the class loader before anything is read, so values in the bundle are
            // unparceled with this class's loader.
            bundle.setClassLoader(CreateBarcodeFragmentArgs.class.getClassLoader());
            // An absent key keeps the empty default; a present key holding null throws instead of
            // falling back.
            if (bundle.containsKey("transactionId")) {
                transactionId = bundle.getString("transactionId");
                if (transactionId == null) {
                    throw new IllegalArgumentException(
                            "Argument \"transactionId\" is marked as non-null but was passed a null value.");
                }
            }
            // isEdit is true only when the key exists and its stored value is true.
            return new CreateBarcodeFragmentArgs(transactionId, bundle.containsKey("isEdit") && bundle.getBoolean("isEdit"));
        }
    }
}
