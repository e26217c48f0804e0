/*
 * Stand-in for the aegon network library's marker annotation (aegon.chrome.base.annotations), which
 * no registry serves: it marks Java methods that native code calls; it carries nothing.
 */
package aegon.chrome.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface CalledByNative {
    String value() default "";
}
