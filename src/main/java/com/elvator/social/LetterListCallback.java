package com.elvator.social;

import java.util.List;

/**
 * Pushes the inbox page with whatever letters the load returned.
 */
class LetterListCallback implements LettersCallback {
  final MyCenterList outer;

  LetterListCallback(MyCenterList myCenterList) {
    this.outer=myCenterList;
  }

  @Override
  public void onLettersLoaded(List result) {
    outer.activity.pushPage(new LetterListPage(outer.activity, result));
  }
}
