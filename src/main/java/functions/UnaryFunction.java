package functions;

/**
 * One-argument function type; it is Kotlin's Function1, so Kotlin APIs take it as a lambda.
 */
public interface UnaryFunction<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {

  R invoke(P1 p1);

}
