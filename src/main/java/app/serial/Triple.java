package app.serial;

/**
 * Two required ints and an optional one; each field knows whether it was set.
 */
class Triple implements Record {

  int x;
  int y;
  int z;
  private boolean xIsSet;
  private boolean yIsSet;
  private boolean zIsSet;

  public boolean isSetZ() {
    return zIsSet;
  }

  public void setXIsSet(boolean value) {
    xIsSet = value;
  }

  public void setYIsSet(boolean value) {
    yIsSet = value;
  }

  public void setZIsSet(boolean value) {
    zIsSet = value;
  }
}
