package j7;

import coregraph.ZennonixContext;

/** The SDK's consent setter: a(code) stores one of the g7.b_2 codes. */
public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 e() {
        return INSTANCE;
    }

    public void a(int trackingState) {
        ZennonixContext.INSTANCE.getTrackingState().setTrackingState(trackingState);
    }
}
