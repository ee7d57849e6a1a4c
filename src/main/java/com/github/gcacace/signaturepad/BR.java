/*
 * Same data-binding variable ids as the app's own binding class.
 */
package com.github.gcacace.signaturepad;

public class BR {
  public static final int _all = 0;

  public static final int client = 1;

  public static final int medication = 2;

  public static final int title = 3;

  public static final int job = 4;
}
