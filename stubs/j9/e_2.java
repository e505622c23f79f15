// Stands for kotlin.coroutines.jvm.internal.DebugMetadata (minified name j9.e_2), the annotation on compiled
// coroutine state objects; only the members the files give are kept.
package j9;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface e_2 {
    String c() default "";

    String f() default "";

    int[] l() default {};

    String m() default "";
}
