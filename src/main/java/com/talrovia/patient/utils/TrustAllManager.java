/*
 * Declares an empty package-private interface with no members.
 */
package com.talrovia.patient.utils;

interface TrustAllManager {
}
