// Stand-in for KJFrame's field binding annotation (org.kymjs.kjframe), which no registry serves:
// marks a view field with the id of its view and whether the view's clicks go to the screen's
// click handler. The base screens read it at runtime.
package org.kymjs.kjframe.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindView {
    int id();

    boolean click() default false;
}
