// Stand-in for kotlinx.coroutines.Dispatchers.IO: hands on to kotlinx.coroutines.Dispatchers.getIO().
package pools;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class Pools {
    public static final CoroutineDispatcher io = Dispatchers.getIO();
}
