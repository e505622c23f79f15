// Stands for dagger.hilt.android.components.ActivityRetainedComponent (Hilt runtime).
package components;

public interface RetainedComponent extends dagger.hilt.android.components.ActivityRetainedComponent {
}
