package models;

import java.io.Serializable;

/**
 * A district (name only), or a post office of the Pincodes table: id, officeName, pincode and its
 * district in name.
 */
public class District implements Serializable {
    public String name;
    public int id;
    public String officeName;
    public int pincode;
}
