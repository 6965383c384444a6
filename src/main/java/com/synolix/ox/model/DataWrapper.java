/*
 * Pairs an int type tag with a serializable payload; create is shorthand for the constructor, and
 * both fields are public and mutable.
 */
package com.synolix.ox.model;

import java.io.Serializable;

public class DataWrapper implements Serializable {
    public int type;
    public Serializable data;

    public DataWrapper(int type, Serializable data) {
        this.type = type;
        this.data = data;
    }

    public static DataWrapper create(int type,Serializable data){
        return new DataWrapper(type,data);
    }
}
