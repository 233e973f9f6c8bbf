// Stand-in for IntentBuilder's annotation (se.emilsjolander.intentbuilder.IntentBuilder): marks an
// activity that has a hand-written *Navigator; no processor runs and it has no run-time effect.
package se.emilsjolander.intentbuilder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface IntentBuilder {
}
