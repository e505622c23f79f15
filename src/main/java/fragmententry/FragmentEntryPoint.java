package fragmententry;

/**
 * The fragment component's injector for CreateBarcodeFragment (nothing is injected there); it extends that fragment
 * base's injector interface once the fragment compiles.
 */
public interface FragmentEntryPoint {
}
