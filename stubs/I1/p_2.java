// Stand-in for kotlin.jvm.functions.Function2: hands on to the Function2 that Q1.v_2.o gives kotlinx withContext.
package I1;

public interface p_2 {
    Object f(Object scope, Object completion);
}
