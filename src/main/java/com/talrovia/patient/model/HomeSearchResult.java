/*
 * Class with no fields or methods, so an instance carries no data.
 */
package com.talrovia.patient.model;

public class HomeSearchResult {
}
