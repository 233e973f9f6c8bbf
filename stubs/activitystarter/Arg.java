// Stand-in for ActivityStarter's annotation (activitystarter.Arg): marks a field that the hand-written
// *Starter fills from the intent; no processor runs and it has no run-time effect.
package activitystarter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Arg {
}
