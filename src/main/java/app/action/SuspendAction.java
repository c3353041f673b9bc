package app.action;

import kotlin.coroutines.Continuation;

/**
 * A suspending action that gets its arguments.
 *
 * @see ReceiverAction
 */
public interface SuspendAction {

  /**
   * Runs the action.
   *
   * @param args     The action arguments.
   * @param continuation The continuation of the calling coroutine.
   * @return The result of the action.
   */
  Object run(Object args, Continuation<Object> continuation);
}
