/*
 * Callbacks for showing, hiding (optionally at a position) and destroying a float window.
 */
package com.dallevex.keke.floatWindow;

public interface FloatListener {

  void onShow();

  void onShowAt(int position);

  void onHide();

  void onHideAt(int position);

  void onDestroy();
}
