// Stand-in for kotlin.coroutines.Continuation: hands on to kotlinx withContext's own continuation (the blocks never suspend, so nothing resumes this type).
package cont;

public interface Resumable {
}
