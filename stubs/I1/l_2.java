// Stand-in for kotlin.jvm.functions.Function1: hands on to its implementers (the home lists' position callback).
package I1;

public interface l_2 {
    Object b(Object position);
}
