// Stands for kotlin.jvm.functions.Function1 (the name the settings-screen observers give it).
package functions;

public interface Callback extends kotlin.jvm.functions.Function1<Object, Object> {
}
