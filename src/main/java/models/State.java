package models;

import java.io.Serializable;

/**
 * A state: one row of the pin code database's States table.
 */
public class State implements Serializable {
    public int id;
    public String name;
}
