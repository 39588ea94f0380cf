/*
 * Contract for binding to a doctor by scan. It opens the scanner, shows bind progress, and then
 * reports success or failure.
 */
package com.talrovia.patient.MVP.view;

public interface MyDoctorAdviceNoDoctorView {
    void openScan();

    void showBindFailed(String error);

    void showBindSucceeded();

    void showBindProgressView();

    void hideBindProgressView();

    void showScanFailed();

    void openMyDoctorAdvice();

    void showScanButton();

    void hideScanButton();
}
