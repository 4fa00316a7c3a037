package de.melvono.carchecklist;

public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean(null);
}
