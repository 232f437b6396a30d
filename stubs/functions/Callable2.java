// Stand-in for kotlin.jvm.functions.Function2: hands on to the Function2 that async.Launch.withContext gives kotlinx withContext.
package functions;

public interface Callable2 {
    Object invoke(Object scope, Object completion);
}
