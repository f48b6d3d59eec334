package functions;

/**
 * One-argument function type that is also a kotlin.Function returning R.
 */
public interface UnaryFunction<P1, R> extends kotlin.Function<R> {

  R invoke(P1 p1);

}
