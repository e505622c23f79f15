// Stands for javax.inject.Provider.
package supply;

public interface InstanceSupplier<T> extends javax.inject.Provider<T> {
}
