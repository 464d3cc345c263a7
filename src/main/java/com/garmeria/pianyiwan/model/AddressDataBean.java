/*
 * Holds one shipping address with all values as Strings; being Serializable, it can travel whole
 * in an Intent extra or Bundle.
 */
package com.garmeria.pianyiwan.model;

import java.io.Serializable;

/**
 * A shipping address. name is the recipient, location the region and address the street.
 */
public class AddressDataBean implements Serializable {

    /**
     * With no serialVersionUID declared, Java derives one from the class shape, so adding or
     * changing fields makes copies serialized before unreadable.
     */
    private String id;
    private String name;
    private String mobile;
    private String location;
    private String address;
    /**
     * "1" for the default address, "0" otherwise.
     */
    private String isdefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Test with "1".equals(getIsdefault()), which is also false when the value is null.
     */
    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }
}
