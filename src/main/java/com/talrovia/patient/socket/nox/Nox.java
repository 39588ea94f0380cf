/*
 * Adds to the shared device fields the lamp's Wi-Fi name and its small-light setting.
 */
package com.talrovia.patient.socket.nox;

import com.talrovia.patient.utils.Device;

/**
 * A Nox lamp: a device with the Wi-Fi it is set up on and its small night light.
 */
public class Nox extends Device {
    public String wifiName;
    public NoxLight smallLight;
}
