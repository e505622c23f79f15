package app.back;

public final class BackPressedFunctionRef extends r9.i_2 implements q9.a_2 {
    public BackPressedFunctionRef(int i, Object receiver, Class cls, String str, String str2, int i1) {
        super(i, receiver, cls, str, str2, i1);
    }

    /**
     * Field c must hold an OnBackPressedDispatcher, otherwise the cast throws.
     */
    @Override
    public final Object c() {
        ((OnBackPressedDispatcher) this.c).onBackPressed();
        return e9.k_2.a;
    }
}
