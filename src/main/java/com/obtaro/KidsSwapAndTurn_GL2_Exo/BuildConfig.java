package com.obtaro.KidsSwapAndTurn_GL2_Exo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public final static boolean DEBUG = false;
}
