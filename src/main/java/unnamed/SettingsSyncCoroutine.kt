package unnamed

import android.content.SharedPreferences
import android.view.View
import kotlin.coroutines.coroutineContext

/**
 * Suspendable step with two forms: folding a value through a list of entries, or keeping a
 * float state in sync with a value observed from a view's context while a task runner works.
 */
class SettingsSyncCoroutine {
  private val kind: Int
  private val source: List<TopicInfo>?
  private val list: ArrayList<LookupResult>?
  private val holder: ValueRef?
  private val runner: TaskRunner?
  private val host: ListenerHost?
  private val listener: ConfigListener?
  private val view: View?

  constructor(holder: ValueRef, runner: TaskRunner, host: ListenerHost, listener: ConfigListener, view: View) {
    kind = 1
    this.holder = holder
    this.runner = runner
    this.host = host
    this.listener = listener
    this.view = view
    source = null
    list = null
  }

  constructor(source: List<TopicInfo>, list: ArrayList<LookupResult>) {
    kind = 0
    this.source = source
    this.list = list
    holder = null
    runner = null
    host = null
    listener = null
    view = null
  }

  /**
   * Kind 0 folds arg through the entries and returns the result; any other kind requires arg to be
   * a TaskScope and returns Unit.
   */
  suspend operator fun invoke(arg: Any?): Any? {
    if (kind == 0) {
      return migrate(arg)
    }
    watch(arg as TaskScope)
    return Unit
  }

  /**
   * Passes the value through every entry whose check accepts it, recording each applied entry in [list].
   */
  private suspend fun migrate(initial: Any?): Any? {
    var value = initial
    for (t in source!!) {
      // Each accepted entry sees the value left by the previous one. It is recorded before its
      // transform runs, so it stays in list if the transform throws.
      if (t.shouldApply(value)) {
        list!!.add(LookupResult(t, null, 0))
        value = t.transform.execute(FlatSettingsJsonScope(t.preferences.value as SharedPreferences, t.keys), value)
      }
    }
    return value
  }

  /**
   * Mirrors the observed value into the holder's content while the runner works, then cancels the
   * observing job and removes the listener, also on failure.
   */
  private suspend fun watch(scope: TaskScope) {
    var job: Cancellable? = null
    try {
      val content = holder!!.value as FloatTarget?
      if (content != null) {
        val values = ConfigListeners.observe(view!!.context.applicationContext)
        // Seeds the state with the current value before the observing job starts.
        content.state.setValue((values.value as Number).toFloat())
        job = CoroutineSupport.startJob(scope, null, ScopedBlock(values, content, null, 28), 3)
      }
      val runner = runner!!
      CoroutineSupport.runOn(
        runner.dispatcher,
        RunnerBlock(runner, RunnerStartBlock(runner, null), ContextKeys.of(coroutineContext), null)
      )
    } finally {
      // The job is null when the holder had no content; the listener is removed either way.
      job?.cancel(null)
      host!!.listeners().remove(listener!!)
    }
  }
}
