package com.elvator.support.dialog;

/**
 * Receives the text a user confirmed in an edit dialog.
 */
public interface TextCallback {
  public void onTextEntered(String string);
}
