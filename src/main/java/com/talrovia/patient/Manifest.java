package com.talrovia.patient;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public final static class permission {
    /**
     * Permission name, prefixed with the application package name.
     */
    public static final String MIPUSH_RECEIVE = "com.talrovia.patient.permission.MIPUSH_RECEIVE";
  }
}
