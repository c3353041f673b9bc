/*
 * Adapts Android clicks to a shared ClickCallback: each instance stores one id and passes it with
 * every click, so a single handler can tell the sources apart.
 */
package com.obratia.core_ui.generated.callback;

import android.view.View;

public final class ViewClickListener implements android.view.View.OnClickListener {
  public interface ClickCallback { void onViewClick(int sourceId, View v); }
  final ClickCallback callback;
  final int viewId;

  public ViewClickListener(ClickCallback callback, int viewId) {
    this.callback = callback;
    this.viewId = viewId;
  }
  @Override
  public void onClick(View v) {
    callback.onViewClick(this.viewId, v);
  }
}
