/*
 * Immutable snapshot of the OS version, device model, manufacturer and app package name, copied
 * into the base block of each event.
 */
package com.ironsource.analyticssdk.model;

public class DeviceInfo {
    private final String osVersion, model, manufacturer, packageName;

    public DeviceInfo(String osVersion, String model, String manufacturer, String packageName) {
        this.osVersion = osVersion;
        this.model = model;
        this.manufacturer = manufacturer;
        this.packageName = packageName;
    }

    public String getOsVersion() { return osVersion; }
    public String getModel() { return model; }
    public String getManufacturer() { return manufacturer; }
    public String getPackageName() { return packageName; }
}
