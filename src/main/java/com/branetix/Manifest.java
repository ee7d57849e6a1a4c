/*
 * Holds the app's custom permission name as a string constant.
 */
package com.branetix;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.golden.octopus.permission.C2D_MESSAGE";
  }
}
