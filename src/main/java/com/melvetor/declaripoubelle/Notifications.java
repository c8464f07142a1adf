/*
 * Holds one fill declaration that MapsActivity writes to the "declarations" collection. It stores
 * a formatted date-time string, the bin's document ID, the marker title, and the marker's latitude
 * and longitude as text. Firestore derives each stored field name from a getter, so renaming a
 * getter renames the field in newly written records.
 */
package com.melvetor.declaripoubelle;

public class Notifications {
    String datedeclaration;
    String idpoubelledeclaree;
    String nbpoubelledeclaree;
    String latitudedeclaree;
    String langitudedeclaree;

    /**
     * Firestore's object mapping uses this no-argument constructor when turning a stored document
     * back into this class.
     */
    public Notifications() {
    }

    /**
     * MapsActivity passes, in order, the date, the document ID, the marker title, then latitude
     * and longitude from String.valueOf.
     */
    public Notifications(String datedeclaration, String idpoubelledeclaree, String nbpoubelledeclaree, String latitudedeclaree, String langitudedeclaree) {
        this.datedeclaration = datedeclaration;
        this.idpoubelledeclaree = idpoubelledeclaree;
        this.nbpoubelledeclaree = nbpoubelledeclaree;
        this.latitudedeclaree = latitudedeclaree;
        this.langitudedeclaree = langitudedeclaree;
    }

    public String getDatedeclaration() {
        return datedeclaration;
    }

    public void setDatedeclaration(String datedeclaration) {
        this.datedeclaration = datedeclaration;
    }

    public String getIdpoubelledeclaree() {
        return idpoubelledeclaree;
    }

    public void setIdpoubelledeclaree(String idpoubelledeclaree) {
        this.idpoubelledeclaree = idpoubelledeclaree;
    }

    public String getNbpoubelledeclaree() {
        return nbpoubelledeclaree;
    }

    public void setNbpoubelledeclaree(String nbpoubelledeclaree) {
        this.nbpoubelledeclaree = nbpoubelledeclaree;
    }

    public String getLatitudedeclaree() {
        return latitudedeclaree;
    }

    public void setLatitudedeclaree(String latitudedeclaree) {
        this.latitudedeclaree = latitudedeclaree;
    }

    public String getLangitudedeclaree() {
        return langitudedeclaree;
    }

    public void setLangitudedeclaree(String langitudedeclaree) {
        this.langitudedeclaree = langitudedeclaree;
    }
}
