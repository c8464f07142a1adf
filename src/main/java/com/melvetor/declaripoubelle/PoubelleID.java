/*
 * Pairs a "corbeilles" document ID with the bin's "cite" string. MapsActivity matches a marker
 * title against that string to find which document to update.
 */
package com.melvetor.declaripoubelle;

public class PoubelleID {
    private String ID;
    private String number;
    public PoubelleID(String ID, String number) {
        this.ID = ID;
        this.number = number;
    }

    public PoubelleID() {
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
