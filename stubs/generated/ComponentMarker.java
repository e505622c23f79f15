// Stands for dagger.hilt.internal.GeneratedComponent (Hilt runtime): marks a component that EntryPoints may cast.
package generated;

public interface ComponentMarker extends dagger.hilt.internal.GeneratedComponent {
}
