package com.elritra.huamucloud;

/**
 * to keep track of all the data binding base classes.
 */
public class DataBindingInfo {


  /**
   * Holds no state, and the constructor does nothing.
   */
  public DataBindingInfo() {
  }
}
