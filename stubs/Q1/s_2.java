// Stand-in for kotlinx.coroutines.CoroutineScope: hands on to kotlinx withContext's own scope (the blocks never read it).
package Q1;

public interface s_2 {
}
