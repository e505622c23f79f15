// Stands for kotlin.jvm.internal.Ref.FloatRef (minified name r9.p), a final class; b is its element.
package r9;

public final class p {
    public float b;
}
