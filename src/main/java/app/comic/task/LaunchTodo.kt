package app.comic.task

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs a step in the owner's lifecycle scope, so it is cancelled with the owner. */
fun launchTodo(owner: LifecycleOwner, todo: suspend () -> Unit): Job =
    owner.lifecycleScope.launch { todo() }
