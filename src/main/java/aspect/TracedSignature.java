/*
 * Marker interface that adds nothing to the AspectJ Signature it extends.
 */
package aspect;

public interface TracedSignature extends org.mp4parser.aspectj.lang.Signature {
}
