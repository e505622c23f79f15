// Stands for kotlinx.coroutines.CoroutineScope (minified name z9.z_2).
package z9;

public interface z_2 extends kotlinx.coroutines.CoroutineScope {
}
