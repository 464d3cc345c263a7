/*
 * Holds update information as five String fields with plain getters and setters; nothing is parsed
 * or validated here.
 */
package com.garmeria.pianyiwan.model;

public class UpDataAPP {
    /**
     * is_force is text rather than a boolean, so callers must compare its content instead of
     * testing it as a flag.
     */
    private String is_force;
    /**
     * version is text too, so ordering versions requires parsing: plain String comparison ranks
     * "10" before "9".
     */
    private String version;
    private String upgrade_remark;
    private String package_url;
    private String upload_time;

    public String getIs_force() {
        return is_force;
    }

    public void setIs_force(String is_force) {
        this.is_force = is_force;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpgrade_remark() {
        return upgrade_remark;
    }

    public void setUpgrade_remark(String upgrade_remark) {
        this.upgrade_remark = upgrade_remark;
    }

    public String getPackage_url() {
        return package_url;
    }

    public void setPackage_url(String package_url) {
        this.package_url = package_url;
    }

    public String getUpload_time() {
        return upload_time;
    }

    public void setUpload_time(String upload_time) {
        this.upload_time = upload_time;
    }
}
