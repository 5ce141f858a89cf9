/*
 * Opens a LetterListPage on MyCenterList's activity with the loaded letters, passing the list as
 * given, with no check for empty.
 */
package com.elvator.social;

import java.util.List;

class LetterListCallback implements LettersCallback {
  final MyCenterList page;

  LetterListCallback(MyCenterList myCenterList) {
    this.page=myCenterList;
  }

  @Override
  public void onLettersLoaded(List result) {
    page.activity.pushPage(new LetterListPage(page.activity, result));
  }
}
