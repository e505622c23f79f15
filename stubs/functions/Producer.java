// Stands for kotlin.jvm.functions.Function0 (the name the consent widget's view lookups give it).
package functions;

public interface Producer extends kotlin.jvm.functions.Function0<Object> {
}
