// Stand-in for kotlinx.coroutines.Dispatchers.IO: hands on to kotlinx.coroutines.Dispatchers.getIO().
package W1;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class d_2 {
    public static final CoroutineDispatcher i = Dispatchers.getIO();
}
