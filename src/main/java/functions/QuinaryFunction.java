/*
 * Five-argument function type returning R, marked as a kotlin.Function.
 */
package functions;

public interface QuinaryFunction<P1, P2, P3, P4, P5, R> extends kotlin.Function<R> {

  R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5);

}
