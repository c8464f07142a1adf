package com.melvetor.declaripoubelle;

/**
 * Bin record of the Firestore "corbeilles" collection. Latitude and longitude are stored as
 * strings.
 */
public class Corbeille {
    private String cite;
    private String specification;
    private String latitude;
    private String longitude;

    /**
     * Firestore needs this public no-argument constructor to read documents into this class.
     */
    public Corbeille() {
    }

    public String getCite() {
        return cite;
    }

    public void setCite(String cite) {
        this.cite = cite;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
