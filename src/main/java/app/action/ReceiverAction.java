package app.action;

import app.io.Receiver;

import kotlin.coroutines.Continuation;

/**
 * A suspending action that gets its arguments together with a {@link Receiver}.
 */
public interface ReceiverAction {

  /**
   * Runs the action.
   *
   * @param args     The action arguments.
   * @param receiver The receiver handed to the action.
   * @param continuation The continuation of the calling coroutine.
   * @return The result of the action.
   */
  Object run(Object args, Receiver receiver, Continuation<Object> continuation);
}
