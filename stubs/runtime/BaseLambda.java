// Stands for kotlin.jvm.internal.Lambda (the name the settings-screen listeners give it).
package runtime;

public abstract class BaseLambda extends kotlin.jvm.internal.Lambda<Object> {
    public BaseLambda(int arity) {
        super(arity);
    }
}
