// Stand-in for kotlin.NoWhenBranchMatchedException: hands on to kotlin.NoWhenBranchMatchedException.
package L;

import kotlin.NoWhenBranchMatchedException;

public final class K_2 extends NoWhenBranchMatchedException {
}
