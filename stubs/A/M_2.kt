// Stand-in for androidx.lifecycle's lifecycleScope and repeatOnLifecycle: hands on to LifecycleOwner.lifecycleScope and LifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED).
package A

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

object M_2 {
    @JvmStatic
    fun c(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    suspend fun e(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) =
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
}
