package com.dalnobex.easynote;

/** The build's settings, filled in from pom.xml properties (app.flavor, app.debug). */
public final class BuildConfig {
  public static final boolean DEBUG = ${app.debug};
  public static final String APPLICATION_ID = "com.dalnobex.easynote";
  public static final String FLAVOR = "${app.flavor}";
}
