// Stands for an R8 outline of `new StringBuilder(str)` (minified name d1.h): j(str) is that constructor call.
package d1;

public final class h {
    private h() {
    }

    public static StringBuilder j(String start) {
        return new StringBuilder(start);
    }
}
