/*
 * Class annotation visible at run time that carries paging settings; by default it means one
 * unbounded page, page 0, no count.
 */
package paging;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Paginated {

    int pageSize() default Integer.MAX_VALUE;

    int currentPage() default 0;

    boolean count() default false;

    String name() default "";
}
