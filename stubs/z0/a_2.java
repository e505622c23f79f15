// Stands for androidx.databinding.DataBinderMapper (data binding runtime, served only by Google's own repository):
// a plain stand-in; a() is collectDependencies(), the other mappers to consult.
package z0;

import java.util.Collections;
import java.util.List;

public abstract class a_2 {
    public List<a_2> a() {
        return Collections.emptyList();
    }
}
