/*
 * Lets view models start coroutines in viewModelScope, so their jobs are cancelled when the model
 * is cleared.
 */
package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** A view model whose work runs in its own scope, on the main thread unless a context says else. */
open class BaseViewModel : ViewModel() {

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launchWith(EmptyCoroutineContext, block)

    /**
     * An empty context keeps the scope's own dispatcher, while a passed dispatcher overrides it
     * for that job only.
     */
    fun launchWith(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(context, block = block)
}
